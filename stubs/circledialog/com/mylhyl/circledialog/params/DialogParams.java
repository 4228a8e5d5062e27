// Stand-in for mylhyl CircleDialog's DialogParams (not served): the callers configure none of its
// fields, so it carries none.
package com.mylhyl.circledialog.params;

public class DialogParams {
}
