package com.elrivel.sportstalent.app.bean;

public class ReportResult {
}
