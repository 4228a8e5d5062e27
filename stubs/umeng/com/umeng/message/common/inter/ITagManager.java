// Plain stand-in for the Umeng push SDK (not served): holds the tag request result type.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status = "ok";
    }
}
