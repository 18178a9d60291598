package com.zalbedex.chat.util;

import androidx.appcompat.app.AppCompatActivity;

import com.fentetix.mod_tools.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

/**
 * Holds one call picked by kind; target and payload are cast to the types that kind needs only
 * when invoke runs.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final int count;
    public final Object target;
    public final Object payload;

    public DeferredAction(Object target, int count, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.payload = payload;
    }

    /**
     * Always kind 1, building count object descriptors named after payload's entries.
     */
    public DeferredAction(int count, String target, EnumDescriptor payload) {
        this.kind = 1;
        this.count = count;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.target;
                Function1 function1 = (Function1) this.payload;
                PictureSelector pictureSelector = new PictureSelector(appCompatActivity);
                PictureSelectionModel pictureSelectionModel = new PictureSelectionModel(pictureSelector);
                GlideEngine glideEngine = GlideEngine.createGlideEngine();
                SelectorConfig selectorConfig = pictureSelectionModel.a;
                selectorConfig.a0 = glideEngine;
                selectorConfig.p = false;
                // When g is 1, h becomes 1 whatever count is; otherwise h takes count, so count 9
                // gives 9.
                selectorConfig.h = selectorConfig.g == 1 ? 1 : this.count;
                selectorConfig.i = 1;
                pictureSelectionModel.a(new PictureSelectorUtils$selectPictureNum$3$1(function1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.target;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.payload;
                // count must not exceed the length of enumDescriptor.e or the loop throws; 0 gives
                // an empty array and a negative value throws NegativeArraySizeException.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.count];
                for (int i = 0; i < this.count; i++) {
                    // Each name joins target and entry with a dot, so "Color" and "RED" give
                    // "Color.RED"; each descriptor has no children.
                    serialDescriptorArr[i] = SerialDescriptorsKt.e(str + '.' + enumDescriptor.e[i], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
            // Any kind other than 0 or 1 lands here.
            default:
                Http2Connection http2Connection = (Http2Connection) this.target;
                List list = (List) this.payload;
                return Http2Connection.a(http2Connection, this.count, list);
        }
    }
}
