/*
 * Shows a bottom popup with two wheels for choosing a province and then a city, both read from the
 * bundled address.xml asset. The constructor builds the view and fills the left wheel with every
 * province. It fills the right wheel with the cities of the first province. PickerWheelListener
 * reloads the right wheel whenever the left one moves. PickerSureListener reads both wheels'
 * current positions and passes the two names to the PairSelectListener; the cancel and
 * outside-touch listeners only dismiss. The listeners reach into the package-private fields, so
 * those fields are state shared with them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mitebex.yky.R;
import com.mitebex.yky.views.wheelview.WheelView;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 省市选择弹出窗口
 */
public final class AddressPickerPopup extends PopupWindow {
    /**
     * Kept so PickerWheelListener can reopen the asset each time the left wheel changes.
     */
    Activity activity;
    PairSelectListener listener;
    WheelView leftWheel;
    WheelView rightWheel;
    /**
     * Indexed by left wheel position; stays null if the province parse failed, which stops the
     * confirm callback.
     */
    String[] leftItems; // 存放左轮的值
    /**
     * Indexed by right wheel position and replaced by PickerWheelListener on every province
     * change; null after a failed parse.
     */
    String[] rightItems; // 存放右轮的值
    View contentView; // 气泡显示内容
    private Button cancelButton, sureButton;

    /**
     * @param context the activity context
     */
    public AddressPickerPopup(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
        contentView = inflater.inflate(R.layout.stationcity_popwindow, null);
        sureButton = (Button) contentView.findViewById(R.id.sure_bton);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_bton);
        leftWheel = (WheelView) contentView.findViewById(R.id.left_wheelview);
        rightWheel = (WheelView) contentView.findViewById(R.id.right_wheelview);

        /** "取消"点击 */
        cancelButton.setOnClickListener(new PickerCancelListener(this));
        /** "确定"点击 */
        sureButton.setOnClickListener(new PickerSureListener(this));

        // 设置弹出窗口的View

        this.setContentView(contentView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        /** 窗外事件点击 */
        contentView.setOnTouchListener(new PickerTouchListener(this));

        // 加载左边要显示的相关值
        leftItems = parseAddresses(activity, null);
        // On a failed parse the constructor stops here: no adapters are set and no wheel listener
        // is attached.
        if (leftItems == null)
            return;
        leftWheel.setAdapter(new ArrayWheelAdapter<String>(leftItems, (byte) 0));

        // 加载右边要显示的相关值
        rightItems = parseAddresses(activity, leftItems[0]);
        // The right wheel starts with the cities of the first province, matching the left wheel's
        // initial position.
        if (rightItems != null)
            rightWheel.setAdapter(new ArrayWheelAdapter<String>(rightItems, (byte) 0));

        // Attached only after both wheels have data, because the listener indexes leftItems
        // directly.
        leftWheel.setValueChangeListener(new PickerWheelListener(this));
    }

    /**
     * 解析地址序列
     */
    static String[] parseAddresses(Activity activity, String parentName) {
        // With a null or empty parentName this returns all province names. Otherwise it returns
        // the city names under the province whose first attribute equals parentName. Any exception
        // returns null.
        InputStream is = null;
        try {
            is = activity.getAssets().open("address.xml");
            if (AppState.instance == null) {
                AppState.instance = new AppState();
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            // 得到事件类型
            int eventType = parser.getEventType();
            StringBuilder builder = null;
            boolean isHit = false;
            boolean isNotFinished = true;
            // In city mode isNotFinished turns false when the matched province closes, so the rest
            // of the file is not read.
            while (eventType != XmlPullParser.END_DOCUMENT && isNotFinished) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        builder = new StringBuilder();
                        break;

                    case XmlPullParser.START_TAG:
                        // A null or empty parentName selects province mode; each province's first
                        // attribute is collected.
                        if ("".equals(parentName) || parentName == null) {
                            // 获取省
                            if ("province".equals(nodeName)) {
                                builder.append(parser.getAttributeValue(0));
                            }
                        } else {
                            // City mode collects cities only while isHit is set, meaning only
                            // between the matched province's start and end tags.
                            if ("province".equals(nodeName)
                                    && parentName.equals(parser.getAttributeValue(0))) {
                                // 匹配到了指定的省
                                isHit = true;
                            }

                            if ("city".equals(nodeName) && isHit) {
                                // 获取指定省中的所有市
                                builder.append(parser.getAttributeValue(0));
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        if ("".equals(parentName) || parentName == null) {
                            if ("province".equals(nodeName)) {
                                builder.append(",");
                            }
                        } else {
                            // Closing the matched province ends the scan, because each province's
                            // cities are contiguous.
                            if ("province".equals(nodeName) && isHit) {
                                isHit = false;
                                isNotFinished = false;
                            }

                            if ("city".equals(nodeName) && isHit) {
                                // 获取指定省中的所有市
                                builder.append(",");
                            }
                        }

                        break;

                    case XmlPullParser.TEXT:
                        break;
                    default:
                        break;

                }

                // 继续解析
                eventType = parser.next();
            }

            // 比如：北京市,上海市,天津市
            String address = builder.toString();
            // For provinces A and B the builder holds "A,B,", and split drops the trailing empty
            // piece, giving [A, B]; when nothing matched, the empty builder gives a one-element
            // array holding "".
            String[] addresses = address.split(","); // 以逗号分隔

            return addresses;
        } catch (Exception e) {
            // 解析失败时返回null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Reached only when an exception was swallowed above, so callers must treat null as a
        // failed parse.
        return null;
    }

    public final void setListener(PairSelectListener listener) {
        this.listener = listener;
    }
}
