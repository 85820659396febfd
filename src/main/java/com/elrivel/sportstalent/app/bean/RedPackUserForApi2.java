package com.elrivel.sportstalent.app.bean;

public class RedPackUserForApi2 {
}
