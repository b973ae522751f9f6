/*
 * Empty FileProvider subclass that inherits all FileProvider behavior unchanged.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider{
}
