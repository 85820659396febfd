/*
 * Inherits all of ShareCallbackActivity's behavior and adds no members of its own.
 */
package com.elrivel.sportstalent.app;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {

}
