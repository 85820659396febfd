package com.elrivel.sportstalent.app.bean;

/**
 * Link button target of a match detail; the same jump fields as JumpBean.
 */
public class MatchJumpTypeData extends JumpBean {
}
