// Stand-in for mylhyl CircleDialog's ButtonParams (not served): b = textColor under its obfuscated
// name (0 keeps the default colour).
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int b;
}
