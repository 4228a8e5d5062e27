package com.beltetec.zhangxunbao.master.trace;

/** The master side's name for company.util.CacheCleaner. */
public class CacheCleaner extends com.beltetec.zhangxunbao.company.util.CacheCleaner {
}
