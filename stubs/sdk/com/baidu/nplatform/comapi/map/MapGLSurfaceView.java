// Stand-in for the Baidu map SDK's MapGLSurfaceView: a plain View that draws nothing.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {
	public MapGLSurfaceView(Context context) {
		super(context);
	}
}
