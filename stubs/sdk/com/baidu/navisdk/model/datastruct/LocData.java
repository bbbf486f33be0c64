// Stand-in for the Baidu navi SDK's LocData.
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
