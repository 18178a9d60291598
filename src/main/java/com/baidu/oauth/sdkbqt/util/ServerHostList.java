package com.baidu.oauth.sdkbqt.util;

import java.util.ArrayList;

public class ServerHostList {

    public static ArrayList getServerHosts() {
        ArrayList hostsProduce = new ArrayList(3);
        hostsProduce.add(CommonUtils.base64Decode("").replace("https://", ""));
        hostsProduce.add(CommonUtils.base64Decode("").replace("https://", ""));
        hostsProduce.add(CommonUtils.base64Decode("").replace("https://", ""));
        return hostsProduce;
    }
}
