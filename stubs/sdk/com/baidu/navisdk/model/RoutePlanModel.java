// Stand-in for the Baidu navi SDK's RoutePlanModel: the first and last node of a route request.
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.List;

public class RoutePlanModel {
	private final List<RoutePlanNode> nodes;

	RoutePlanModel(List<RoutePlanNode> nodes) {
		this.nodes = nodes;
	}

	public RoutePlanNode getStartNode() {
		return nodes.get(0);
	}

	public RoutePlanNode getEndNode() {
		return nodes.get(nodes.size() - 1);
	}

	/**
	 * context and full are ignored; the name is the node's own.
	 */
	public String getStartName(Context context, boolean full) {
		return getStartNode().name;
	}

	public String getEndName(Context context, boolean full) {
		return getEndNode().name;
	}
}
