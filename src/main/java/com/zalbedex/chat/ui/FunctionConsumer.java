/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by passing each accepted value
 * straight to it. clickType only decides which concrete function class the stored function is cast
 * to before invoke. Codes 0 to 3 and codes above 4 therefore need the matching class, or the cast
 * throws ClassCastException.
 */
package com.zalbedex.chat.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Consumer 封装
 * 按 clickType 将 accept 收到的值转发给对应的 Kotlin Function1
 */
public final class FunctionConsumer implements Consumer {

    public final int clickType;
    public final Function1 function;

    public FunctionConsumer(int clickType, Function1 function) {
        this.clickType = clickType;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        switch (clickType) {
            case 0:
                ((AiMessageResultHandler) function).invoke(value);
                break;
            case 1:
                ((AiTextChatCallback) function).invoke(value);
                break;
            case 2:
                ((AiChatResponseHandler) function).invoke(value);
                break;
            case 3:
                ((AiChatResponseHandler) function).invoke(value);
                break;
            case 4:
                // Code 4 calls through the Function1 interface with no cast, so any Function1
                // works here.
                function.invoke(value);
                break;
            default:
                ((AiVoiceChatCallback) function).invoke(value);
                break;
        }
    }
}
