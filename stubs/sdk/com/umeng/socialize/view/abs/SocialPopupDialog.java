// Stand-in for the Umeng socialize SDK's SocialPopupDialog.
package com.umeng.socialize.view.abs;

public class SocialPopupDialog {
}
