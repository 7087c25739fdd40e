// Stand-in for the XBanner library (com.stx.xhb.xbanner): the page-change effects; Default is the ViewPager's plain slide.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
