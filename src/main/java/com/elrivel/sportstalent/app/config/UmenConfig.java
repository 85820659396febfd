/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.elrivel.sportstalent.app.config;

public class UmenConfig {
}
