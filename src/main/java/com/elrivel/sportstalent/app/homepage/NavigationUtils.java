package com.elrivel.sportstalent.app.homepage;

/**
 * Declares no fields or methods, so it provides no behavior.
 */
public class NavigationUtils {
}
