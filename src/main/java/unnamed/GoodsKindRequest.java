/*
 * Loads the goods categories under a supplier category id. The worker posts the id, then parses
 * code and msg from the JSON reply. On code 0 it also parses the data array into CategoryInfo
 * items, and it hands the PageResult to the loader's callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载商品分类
 */
public final class GoodsKindRequest extends AsyncLoader<CategoryInfo> {
    public GoodsKindRequest(AsyncLoader.Callback<CategoryInfo> callback) {
        super(callback);
    }

    /**
     * 加载商品分类
     *
     * @param supplierKindId 供应商分类id
     */
    public final void loadGoodsKind(String supplierKindId) {
        execute(new LoadGoodsKindTask(supplierKindId));
    }

    final class LoadGoodsKindTask implements Runnable {
        private String supplierKindId;

        public LoadGoodsKindTask(String supplierKindId) {
            this.supplierKindId = supplierKindId;
        }

        @Override
        public final void run() {
            try {
                // Unlike the feedback request, this passes false to buildParams.
                HashMap<String, Object> params = buildParams(false);
                params.put("goodsKind.supplierKindId", supplierKindId);
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/viewGoodsKindJson_goodsJson.action", params);
                PageResult<CategoryInfo> pageResult = null;
                // A null body is delivered as a null result.
                if (body != null) {
                    pageResult = new PageResult<CategoryInfo>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    pageResult.setExtra((root.getString("msg")));
                    // The list is built only for code 0 with a data key; otherwise the result
                    // carries just code and msg and its list is not set.
                    if (pageResult.getCode() == 0 && root.has("data")) {
                        JSONArray data = root.getJSONArray("data");
                        List<CategoryInfo> list = new ArrayList<CategoryInfo>();
                        for (int i = 0; i < data.length(); i++) {
                            // Each element must have kindId and kindName; one missing key throws,
                            // and the whole load falls to the -1000 message.
                            JSONObject object = data.getJSONObject(i);
                            CategoryInfo category = new CategoryInfo();
                            category.setId(object.getString("kindId"));      // id
                            category.setName(object.getString("kindName"));  // 分类名
                            list.add(category);
                        }
                        pageResult.setList(list);
                    }
                }

                deliver(pageResult);
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception ends here, so no partial list is ever delivered.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
