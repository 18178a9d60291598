package com.fentetix.aliyun;

/**
 * DataBinding 生成的变量 ID 常量类。
 */
public class BR {
    /**
     * ID 0 is the only entry; DataBinderMapperImpl maps 0 back to "_all".
     */
    public static final int _all = 0;
}
