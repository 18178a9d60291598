/*
 * Runs one of two deferred jobs, chosen by kind, when invoked. Kind 0 opens an image-only gallery
 * picker for the activity in target, using a Glide image engine and hiding the camera entry, and
 * allows one to count images. It hands the result to the Function1 in payload through
 * SelectPictureNumCallback. Any other kind builds count object-kind serial descriptors, naming
 * each from target and an element of the EnumDescriptor in payload, and returns them as an array.
 */
package com.zalbedex.chat.util;

import androidx.appcompat.app.AppCompatActivity;

import com.fentetix.mod_tools.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final int count;
    public final Object target;
    public final Object payload;

    /**
     * General constructor. The types that target and payload must hold depend on kind, and a
     * mismatch shows up only as a ClassCastException in invoke.
     */
    public DeferredAction(Object target, int count, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.payload = payload;
    }

    /**
     * Fixes kind at 1, so invoke takes the descriptor-building branch.
     */
    public DeferredAction(int count, String target, EnumDescriptor payload) {
        this.kind = 1;
        this.count = count;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the picker; every other value, not just 1, falls to the default branch.
        switch (this.kind) {
            case 0:
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.target;
                Function1 function1 = (Function1) this.payload;
                PictureSelectionModel pictureSelectionModel = PictureSelector.create(appCompatActivity).openGallery(SelectMimeType.ofImage());
                GlideEngine glideEngine = GlideEngine.createGlideEngine();
                pictureSelectionModel.setImageEngine(glideEngine);
                pictureSelectionModel.isDisplayCamera(false);
                // In single-selection mode the maximum is 1 whatever count is; otherwise it is
                // count, so count 9 gives 9.
                pictureSelectionModel.setMaxSelectNum(this.count);
                pictureSelectionModel.setMinSelectNum(1);
                // The selection reaches function1 only through this callback; invoke itself
                // returns Unit.
                pictureSelectionModel.forResult(new SelectPictureNumCallback(function1));
                return Unit.INSTANCE;
            default:
                String str = (String) this.target;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.payload;
                // count must not exceed enumDescriptor's element count or the loop throws; 0 gives
                // an empty array and a negative value throws NegativeArraySizeException.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.count];
                for (int i = 0; i < this.count; i++) {
                    // Each name is target, a dot and the i-th element name, so target "Color" with
                    // element 0 "RED" gives "Color.RED". Each descriptor has no children and an
                    // empty builder.
                    serialDescriptorArr[i] = SerialDescriptorsKt.buildSerialDescriptor(str + '.' + enumDescriptor.getElementName(i), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return serialDescriptorArr;
        }
    }
}
