/*
 * Checked exception that the SN2MsgApp constructor throws when too few arguments are given,
 * offering the four usual Exception constructor forms.
 */
package lanvivan.sn2msg;

//-----------------　アプリケーション　Exception　クラス　-----------------
public class SN2MsgAppException extends Exception {
	
    public SN2MsgAppException() {
        super();
    }
    
    public SN2MsgAppException(String message) {
        super(message);
    }
    
    public SN2MsgAppException(Throwable cause) {
        super(cause);
    }
    
    public SN2MsgAppException(String message, Throwable cause) {
        super(message, cause);
    }
}

//---------------------ここまで------------------------------------
