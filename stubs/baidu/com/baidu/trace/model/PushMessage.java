// Plain stand-in for the Baidu trace SDK (not served): a message pushed by the trace service (none is).
package com.baidu.trace.model;

public class PushMessage {
}
