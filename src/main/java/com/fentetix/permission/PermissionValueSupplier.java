/*
 * One Function0 serves many unrelated callbacks and picks one by caseId on each invoke. Some cases
 * run an AhfwPermission callback and return Unit, some return a fixed Boolean or 0L, some return
 * service API objects from RequestClient singletons, and one builds a lookup map.
 */
package com.fentetix.permission;

import com.fentetix.aliyun.net.RequestClient;
import com.blankj.utilcode.util.ToastUtils;
import com.zalbedex.chat.ui.AudioRecordActivity;
import com.zalbedex.chat.ui.TranscriptionActivity;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.time.AbstractLongTimeSource;

public final class PermissionValueSupplier implements Function0 {

    /**
     * Set at construction; ids 0–19 have their own case, and every other value, negative ones
     * included, falls to the default branch.
     */
    public final int caseId;

    public PermissionValueSupplier(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                AhfwPermission.defaultCallback();
                return unit;
            case 1:
                AhfwPermission.defaultUnitCallbackD();
                return unit;
            case 2:
                AhfwPermission.defaultUnitCallbackB();
                return unit;
            case 3:
                // Cases 3 and 6 return whatever the callback returns rather than Unit.
                return AhfwPermission.defaultFalseCallbackF();
            case 4:
                AhfwPermission.defaultUnitCallbackG();
                return unit;
            case 5:
                AhfwPermission.defaultUnitCallbackI();
                return unit;
            case 6:
                return AhfwPermission.defaultFalseCallbackH();
            case 7:
                AhfwPermission.defaultUnitCallbackC();
                return unit;
            case 8:
                // Cases 8 and 9 read a static field and return TRUE whatever it holds.
                int placeholder = AudioRecordActivity.placeholder;
                return Boolean.TRUE;
            case 9:
                int defaultFlag = TranscriptionActivity.DEFAULT_FLAG;
                return Boolean.TRUE;
            case 10:
                return unit;
            case 11:
                return Boolean.FALSE;
            case 12:
                // Shows a short toast saying permission was not granted and the action cannot
                // continue.
                ToastUtils.showShort("未获得权限,无法继续");
                return unit;
            case 13:
                return Boolean.TRUE;
            case 14:
                return RequestClient.INSTANCE.getMServiceApi();
            case 15:
                return com.fentetix.mod_tools.net.RequestClient.INSTANCE.getBaseServiceApi();
            case 16:
                return com.fentetix.mod_tools.net.RequestClient.INSTANCE.getInstanceOcr();
            case 17:
                Iterable<CharDirectionality> list = java.util.Arrays.asList(CharDirectionality.values());
                // Sizes the map from the number of CharDirectionality constants through
                // MapsKt.mapCapacity, with 16 as the minimum.
                int d = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                if (d < 16) {
                    d = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(d);
                for (CharDirectionality charDirectionality : list) {
                    // Keys are each constant's integer value, so the map turns a directionality
                    // code back into its constant, in declaration order.
                    linkedHashMap.put(Integer.valueOf(charDirectionality.getValue()), charDirectionality);
                }
                return linkedHashMap;
            case 18:
                return 0L;
            case 19:
                return com.lorlevex.znaixzzs.net.RequestClient.obtainBaseServiceApi();
            default:
                return com.lorlevex.znaixzzs.net.RequestClient.obtainFuncBaseApi();
        }
    }

    /**
     * The source argument is not stored; this constructor always selects case 18, whose invoke
     * returns 0L.
     */
    public PermissionValueSupplier(AbstractLongTimeSource source) {
        this.caseId = 18;
    }
}
