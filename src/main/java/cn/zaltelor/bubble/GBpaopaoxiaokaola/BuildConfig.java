package cn.zaltelor.bubble.GBpaopaoxiaokaola;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
