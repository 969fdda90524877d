/*
 * Listener contract: six Callback overloads carrying no value, text, an int code, or a flag with
 * message and data.
 */
package com.zenbevio.intergration;

public interface IntergrationInterface {
    public void Callback();
    public void Callback(String json);
    public void Callback(int code);
    public void Callback(Boolean code, String msg);
    public void Callback(Boolean code, String msg, String data);
    public void Callback(String orderId, String msg);
}
