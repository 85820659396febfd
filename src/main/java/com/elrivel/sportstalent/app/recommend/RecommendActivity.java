/*
 * Declares an empty class that has no fields or methods.
 */
package com.elrivel.sportstalent.app.recommend;

public class RecommendActivity {
}
