// Stand-in for the Umeng update SDK's UpdateResponse: only passed through.
package com.umeng.update;

public class UpdateResponse {
}
