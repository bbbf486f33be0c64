/*
 * Mutable bag of public fields with no behaviour; callers read and write them directly. Strings
 * start as either null or the empty string, and code that tests them must know which one. Numbers
 * start at zero, flags at false, and errorCode at "0". Only platforms and statistics are created
 * up front, so code can add to platforms or use statistics without a null check, while itemList
 * and every JSON field start as null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShareData {

	public String title = null;
	public boolean hasError = false;
	public String content = null;
	public JSONArray tagList = null;
	public JSONObject requestParams = null;
	public JSONObject responseJson = null;
	public String appId = null;
	/**
	 * Starts as the empty string rather than null, like source, target and the other "" defaults.
	 */
	public String platformName = "";
	public HashMap<String, String> headers = null;
	public List<ShareItem> platforms = null;
	public String userName = null;
	public String userId = null;

	public JSONArray comments = null;
	public String avatarUrl = null;
	public JSONObject extraJson = null;
	public JSONObject statusJson = null;
	public JSONObject configJson = null;

	public String token = null;
	public JSONArray shareList = null;
	public String source = "";
	public String target = "";
	public JSONObject locationJson = null;
	public JSONArray pictureList = null;

	public String description = "";
	public boolean isLoggedIn = false;
	public JSONObject profileJson = null;
	public JSONArray friendList = null;

	/**
	 * Created per instance, so no two ShareData objects share a statistics object.
	 */
	public ShareExtra statistics = new ShareExtra();

	public boolean isShared = false;
	public boolean isCancelled = false;
	/**
	 * Held as a string, not a number, and set to "0" before any error is recorded.
	 */
	public String errorCode = "0";

	public int retryCount = 0;
	public String errorMessage = "";
	public String linkUrl = null;
	public String iconUrl = null;
	public String subtitle = "";
	public String summary = "";

	public JSONArray tagArray = null;
	public boolean isPublic = false;
	public String appName = null;
	public String appVersion = null;

	public JSONArray commentList = null;

	public JSONObject userJson = null;
	public JSONObject tokenJson = null;
	public JSONObject sessionJson = null;

	public List<ShareItem> itemList = null;
	public JSONArray historyList = null;

	public String mediaPath = null;
	public String mediaType = "";
	public String mediaName = "";
	public int mediaSize = 0;

	public String mediaTitle = "";
	public String mediaDesc = "";
	public String mediaTag = "";

	public JSONObject mediaJson = null;
	public JSONObject mediaExtra = null;
	public String mediaUrl = null;

	public int mediaWidth = 0;
	public String mediaFormat = "";

	public String mediaThumb = null;
	public String mediaOwner = null;
	public String mediaRegion = null;

	public boolean mediaReady = false;
	public boolean mediaCached = false;

	public int mediaRank = 0;

	public ShareData() {
		// Initial capacity of one; the list itself starts empty.
		this.platforms = new ArrayList<ShareItem>(1);
	}

}
