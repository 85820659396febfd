package com.elrivel.sportstalent.app.live.model;

public class LiveGiftResult {
}
