// Stand-in for Taobao ACCS logging: the switch has nothing to print.
package com.taobao.accs.utl;

public class ALog {

    public static void setPrintLog(boolean printLog) {
    }
}
