/*
 * Empty FileProvider subclass that inherits all behaviour from the support library class.
 */
package com.telrotec.farvisionapproval;

import android.support.v4.content.FileProvider;

public class FarvisionFileprovider extends FileProvider {

}
