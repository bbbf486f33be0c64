// Stand-in for the Baidu navi SDK's SensorData.
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
