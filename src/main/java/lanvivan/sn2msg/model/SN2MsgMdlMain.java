/*
 * Keeps one shared model object that opens embedded Derby databases by name and routes message
 * records to five per-table controllers: a message index table plus message, measure, icon and
 * behavior tables. openDB builds a command holder with the connection and the five controllers and
 * stores it in a map keyed by the database name. The table and record methods look that holder up
 * by the same name, so openDB must succeed before any of them, and closeDB or endInstance drops it
 * again. Single-record writes go index first and delete what was written if a later step fails,
 * while makeRecords batches each table inside one JDBC transaction. Reads start from the index
 * table's ID list and attach the other tables' rows to it by message ID.
 */
package lanvivan.sn2msg.model;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlBehaviorTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlIconTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlMeasureTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlMessageTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlMsgIdxTbl;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 * SAN項目Model層メインコネクションクラス
 */
public class SN2MsgMdlMain implements SN2MsgMdlMacro
{
    /**
     * Single shared instance, created lazily by getInstance and reset to null by endInstance, so
     * getInstance after endInstance builds a fresh object with an empty map.
     */
    static  SN2MsgMdlMain       m_MdlMain = null;
    /**
     * Maps each database name, exactly as passed to openDB, to its holder with the connection and
     * the five table controllers; a name never opened or already closed looks up as null, which
     * the record methods report as a failure.
     */
    HashMap<String, SN2MsgMdlCommand>  m_HashCmd;
    /**
     * <p>コンストラクタ</p>
     */
    public SN2MsgMdlMain()
    {
        // The map starts empty, so nothing can be read or written until openDB registers a
        // database.
        this.m_HashCmd = new HashMap<String, SN2MsgMdlCommand>();
    }
    /**
     * <p>インスタンス作成</p>
     */
    public static SN2MsgMdlMain getInstance()
    {
        // Created on the first call only; later calls return the same object, and only the
        // creating call logs.
        if ( m_MdlMain == null )
        {
            m_MdlMain = new SN2MsgMdlMain();
            SN2MsgLogger.getLogger().info("getInstance() instance created.");
        }
        return m_MdlMain;
    }
    /**
     * <p>インスタンス終了</p>
     */
    public static void endInstance()
    {
        try
        {
            // With no instance nothing is closed, but the finally block below still runs and logs.
            if ( m_MdlMain != null )
            {
                // closeDBがハッシュから削除するため、コピーを走査する
                Collection<SN2MsgMdlCommand> cllct = new ArrayList<SN2MsgMdlCommand>(m_MdlMain.m_HashCmd.values());
                // Walking the copy is what lets closeDB remove entries from m_HashCmd without the
                // live values view throwing ConcurrentModificationException.
                Iterator<SN2MsgMdlCommand> itrt = cllct.iterator();
                while (itrt.hasNext())
                {
                    SN2MsgMdlCommand tmpCmd = itrt.next();
                    // A null holder stops the loop at that point rather than being skipped.
                    if ( tmpCmd == null )
                    {
                        break;
                    }
                    else
                    {
                        // closeDB shuts the database down and drops its map entry, logging its own
                        // errors instead of throwing them, so the loop goes on to the next holder.
                        m_MdlMain.closeDB(tmpCmd.getStrDbName()); // DBをクローズ
                    }
                }
            }
        }
        catch(Exception jvExp)
        { // javaランタイムエラー
            jvExp.printStackTrace();
        }
        finally
        {
            // Cleared in finally so the singleton is released even when closing threw.
            m_MdlMain = null;
            SN2MsgLogger.getLogger().info("endInstance() finished.");
        }
    }
    /**
     * <p>DBに接続する(Public)</p>
     *
     * @param strDbName DB名(ファイル名）
     *
     * @exception SN2MsgMdlException
     */
    public void openDB(String strDbName) throws SN2MsgMdlException
    {        
        // Errors are collected here and thrown once at the end, so each failure path logs first
        // and the caller receives a single SN2MsgMdlException carrying an error code.
        SN2MsgMdlException  mdlExp = null;
        // A null or empty name is rejected with ERR_MDL_INVALID_PARAM before any connection is
        // attempted.
        if ( ( strDbName == null ) || ( strDbName.length() == 0 ) )
        {
            SN2MsgLogger.getLogger().severe("Invalid parameter:" + strDbName);
            mdlExp = new SN2MsgMdlException("Invalid parameter:" + strDbName);
            mdlExp.setErrCode (SN2MsgMdlException.ERR_MDL_INVALID_PARAM);
        }
        else
        {
            // The name is used as the Derby database path, e.g. "msgdb" gives
            // "jdbc:derby:msgdb;create=true", so an existing database is opened and a missing one
            // is created empty.
            String strDbUrl = String.format("jdbc:derby:%s", strDbName);
            strDbUrl = strDbUrl.concat (";create=true");
            try
            {
                // The holder is put into the map only after the connection and all five
                // controllers are built, so an exception in any of these steps leaves no
                // half-filled entry.
                SN2MsgMdlCommand mdlCmd = new SN2MsgMdlCommand();
                // DB接続(URLにcreate=trueを入れると接続時に空のDBを作る）
                Connection Conn = DriverManager.getConnection(strDbUrl);
                // All five controllers share this one connection, which is what lets makeRecords
                // wrap their batch inserts in a single transaction by switching this connection's
                // auto-commit.
                mdlCmd.setConnection(Conn);
                mdlCmd.setStrDbName(strDbName);
    
                //　データ更新コントロールクラス
                mdlCmd.setCtrlMessage (new SN2MsgMdlCtrlMessageTbl (Conn));
                mdlCmd.setCtrlMeasure (new SN2MsgMdlCtrlMeasureTbl (Conn));
                mdlCmd.setCtrlIcon (new SN2MsgMdlCtrlIconTbl (Conn));
                mdlCmd.setCtrlBehavior (new SN2MsgMdlCtrlBehaviorTbl (Conn));
                mdlCmd.setCtrlMsgIdx (new SN2MsgMdlCtrlMsgIdxTbl (Conn));
                
                // Hashに登録
                m_HashCmd.put(strDbName, mdlCmd);
                
                SN2MsgLogger.getLogger().info("DB started:" + strDbUrl);
            }
            catch (SQLException sqlExp)
            {
                sqlExp.printStackTrace();
                SN2MsgLogger.getLogger().severe(sqlExp.getMessage());
                SN2MsgLogger.getLogger().severe(sqlExp.getSQLState());
                // The new exception wraps the SQLException's cause, not the SQLException itself;
                // the message and SQL state reach only the log.
                mdlExp = new SN2MsgMdlException (sqlExp.getCause());
                mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
                SN2MsgLogger.getLogger().severe(exp.toString());
                SN2MsgLogger.getLogger().severe(exp.getMessage());
                // Any other failure, such as a controller constructor throwing, becomes
                // ERR_MDL_INTERNAL_ERR.
                mdlExp = new SN2MsgMdlException (exp.getCause());
                mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_INTERNAL_ERR);
            }
        }

        // Thrown only after the catch blocks above have logged the failure.
        if ( mdlExp != null )
        {
            throw mdlExp;
        }
    }
    /**
     * <p>DBと切断する</p>
     *
     * @param strDbName DB名(ファイル名）
     */
    void closeDB(String strDbName)
    {        
        // Failures here are logged as warnings and never thrown, so endInstance can keep closing
        // the remaining databases.
        try
        {
            if ( ( strDbName == null ) || ( strDbName.length() == 0 ) )
            {
                SN2MsgLogger.getLogger().warning("Invalid parameter:" + strDbName);
            }
            else
            {
                SN2MsgLogger.getLogger().info("Close:" + strDbName);

                // Connection取りだし
                SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
        
                if ( mdlCmd != null )
                {
                    // Shutdown URL example: "msgdb" gives "jdbc:derby:msgdb;shutdown=true", which
                    // asks the embedded Derby engine to stop that one database.
                    String strDbUrl = String.format("jdbc:derby:%s", strDbName);
                    strDbUrl = strDbUrl.concat(";shutdown=true");
                    // Derby reports a completed single-database shutdown by throwing an
                    // SQLException, so the normal path usually ends in the SQLException catch
                    // below.
                    if ( mdlCmd.getConnection() != null )
                    {
                        // DB接続(URLにshutdown=trueを入れるとDBを停止する）
                        DriverManager.getConnection(strDbUrl);
                        mdlCmd.getConnection().close();
                        SN2MsgLogger.getLogger().info("DB closed:" + strDbName);
                    }
                    else
                    {
                        SN2MsgLogger.getLogger().warning("Connection class failed:" + strDbName);
                    }
                }
                else
                {
                    SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                }
            }
        }
        catch (SQLException sqlExp)
        { // アプリケーションエラー
            // Logged as a warning rather than severe because Derby's expected shutdown signal
            // arrives here along with real errors.
            SN2MsgLogger.getLogger().warning("SQL end state:" + sqlExp.getSQLState());
            SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
        }
        catch(Exception jvExp)
        { // javaランタイムエラー
            jvExp.printStackTrace();
            SN2MsgLogger.getLogger().warning(jvExp.toString());
        }
        finally
        {
            // The entry is removed whatever happened above, so after closeDB the name is unknown
            // to all record methods even if the shutdown failed, and a later openDB with that name
            // builds a new holder.
            if ( strDbName != null )
            {
                m_HashCmd.remove(strDbName); // ハッシュからクリア
            }
        }
    }
    
    /**
     * <p>全データを初期化する</p>
     *
     * @param strDbName DB名
     *
     * @return 処理結果
     */
    public boolean initAllTables(String strDbName)
    {
        // Starts true and is only ever cleared, so the result is true only when every one of the
        // five init calls succeeds.
        boolean     bRet = true; // 成功

        SN2MsgLogger.getLogger().info("Table initialize operation start:" + strDbName);
        SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
        
        if ( mdlCmd != null )
        {
            // Each init runs even after an earlier one failed, in index, message, measure, icon,
            // behavior order; the result does not say which table failed.
            if ( ! mdlCmd.getCtrlMsgIdx().initMsgIdxTbl() )
            {
                bRet = false; // 失敗
            }
            if ( ! mdlCmd.getCtrlMessage().initTable() )
            {
                bRet = false; // 失敗
            }
            if ( ! mdlCmd.getCtrlMeasure().initTable() )
            {
                bRet = false; // 失敗
            }
            if ( ! mdlCmd.getCtrlIcon().initTable() )
            {
                bRet = false; // 失敗
            }
            if ( ! mdlCmd.getCtrlBehavior().initTable() )
            {
                bRet = false; // 失敗
            }
        }
        else
        {
            // Reached when the name was never opened or has been closed; no table is touched.
            SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
            bRet = false;
        }
        return bRet;
    }

    /**
     * <p>全テーブルからレコードを削除する</p>
     *
     * @param strDbName DB名
     * @param strKey キー文字列
     *
     * @return 処理結果
     */
    public boolean deleteRecordFromAllTables(String strDbName, String strKey)
    {
        // Null DB name or key returns false without touching any table.
        boolean     bRet = true; // 成功
        
        // パラメータチェック
        if ( ( strDbName != null ) && ( strKey != null )  )
        {
            // Logged at warning level on the normal path too, so every deletion, including
            // makeRecord's clean-up, shows up among the warnings.
            SN2MsgLogger.getLogger().warning("Delete record:" + strKey);
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                // Each table's delete is attempted regardless of earlier failures, so as many rows
                // for the key as possible go; one failed table makes the result false while rows
                // in the others may already be deleted.
                if ( ! mdlCmd.getCtrlMsgIdx().deleteRecord(strKey) )
                {
                    SN2MsgLogger.getLogger().warning("Delete from MSG_IDX failed:" + strKey);
                    bRet = false; // 失敗
                }
                if ( ! mdlCmd.getCtrlMessage().deleteRecord(strKey) )
                {
                    SN2MsgLogger.getLogger().warning("Delete from MESSAGE failed:" + strKey);
                    bRet = false; // 失敗
                }
                if ( ! mdlCmd.getCtrlMeasure().deleteRecord(strKey) )
                {
                    SN2MsgLogger.getLogger().warning("Delete from MEASURE failed:" + strKey);
                    bRet = false; // 失敗
                }
                if ( ! mdlCmd.getCtrlIcon().deleteRecord(strKey) )
                {
                    SN2MsgLogger.getLogger().warning("Delete from ICON failed:" + strKey);
                    bRet = false; // 失敗
                }
                if ( ! mdlCmd.getCtrlBehavior().deleteRecord(strKey) )
                {
                    SN2MsgLogger.getLogger().warning("Delete from BEHAVIOR failed:" + strKey);
                    bRet = false; // 失敗
                }
            }
            else
            {
                SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                bRet = false;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter");
            bRet = false;
        }
        
        return bRet;
    }
    
    /**
     * <p>エラーコードが正常はチェックする</p>
     *
     * @param strCode エラーコード
     *
     * @return 正常ならtrue、エラーならfalse
     */
    boolean isValidErrorCode(String strCode)
    {
        // Checks only the shape of the ID: null fails, the number of "/"-separated parts must
        // equal KEY_NUM, and the parts at KEY_FUNC_CODE, KEY_MOD_ID and KEY_ERR_CODE must parse as
        // int.
        boolean     bRet = true; // success
        
        if ( strCode != null )
        {
            // String.split drops trailing empty strings, so "1/2/" yields two parts, not three,
            // while "1//2" keeps an empty middle part that then fails parseInt.
            String[] tmpCode = strCode.split("/");
            if ( KEY_NUM != tmpCode.length )
            {
                bRet = false; // invalid ID
            }
            else
            {
                try
                {
                    // parseInt accepts a leading sign, so "-1" passes, but "2147483648" overflows
                    // int and fails, as does any blank or non-digit part; the catch turns each of
                    // these into false, and the parsed values are discarded.
                    Integer.parseInt(tmpCode[KEY_FUNC_CODE]);
                    Integer.parseInt(tmpCode[KEY_MOD_ID]);
                    Integer.parseInt(tmpCode[KEY_ERR_CODE]);
                }
                catch ( Exception jvExp )
                {
                    bRet = false; // invalid
                }
            }
        }
        else
        {
            bRet = false; // null
        }
        return bRet;
    }
    
    /**
     * <p>メッセージインデックスを作成する</p>
     *
     * @param strDbName DB名
     * @param msgData メッセージデータ
     *
     * @return 処理結果
     */
    public boolean makeMsgIdxRecord(String strDbName, SN2MsgMdlMsgIdxData msgData)
    {
        // Same steps in all five single-table writers: both arguments non-null, the DB name
        // registered, the ID valid by isValidErrorCode, then the controller's own result is
        // returned unchanged.
        boolean     bRet = true;
        
        if ( ( strDbName != null ) && ( msgData != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                // An invalid ID never reaches the table; the call returns false with a warning.
                if ( isValidErrorCode(msgData.getStrMsgId()) )
                {
                    bRet = mdlCmd.getCtrlMsgIdx().makeRecord(msgData);
                    if ( ! bRet )
                    {
                        SN2MsgLogger.getLogger().warning("Registration failed:" + msgData.getStrMsgId());
                    }
                }
                else
                {
                    SN2MsgLogger.getLogger().warning("Invalid message ID:" + msgData.getStrMsgId());
                    bRet = false;
                }
            }
            else
            {
                SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                bRet = false;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter.");
            bRet = false;
        }
        return bRet;
    }
    /**
     * <p>メッセージテーブルを作成する</p>
     *
     * @param strDbName DB名
     * @param msgData メッセージデータ
     *
     * @return 処理結果
     */
    public boolean makeMessageRecord(String strDbName, SN2MsgMdlMsgData msgData)
    {
        // Same checks as makeMsgIdxRecord, writing to the message table's controller.
        boolean     bRet = true;

        if ( ( strDbName != null ) && ( msgData != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                if ( isValidErrorCode(msgData.getStrMsgId()) )
                {
                    bRet = mdlCmd.getCtrlMessage().makeRecord(msgData);
                    if ( ! bRet )
                    {
                        SN2MsgLogger.getLogger().warning("Registration failed:" + msgData.getStrMsgId());
                    }
                }
                else
                {
                    SN2MsgLogger.getLogger().warning("Invalid message ID:" + msgData.getStrMsgId());
                    bRet = false;
                }
            }
            else
            {
                SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                bRet = false;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter.");
            bRet = false;
        }
        return bRet;
    }
    /**
     * <p>計測テーブルを作成する</p>
     *
     * @param strDbName DB名
     * @param msgData メッセージデータ
     *
     * @return 処理結果
     */
    public boolean makeMeasureRecord(String strDbName, SN2MsgMdlMsgData msgData)
    {
        // Same checks as makeMsgIdxRecord, writing to the measure table's controller.
        boolean     bRet = true;
        
        if ( ( strDbName != null ) && ( msgData != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                if ( isValidErrorCode(msgData.getStrMsgId()) )
                {
                    bRet = mdlCmd.getCtrlMeasure().makeRecord(msgData);
                    if ( ! bRet )
                    {
                        SN2MsgLogger.getLogger().warning("Registration failed:" + msgData.getStrMsgId());
                    }
                }
                else
                {
                    SN2MsgLogger.getLogger().warning("Invalid message ID:" + msgData.getStrMsgId());
                    bRet = false;
                }
            }
            else
            {
                SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                bRet = false;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter.");
            bRet = false;
        }
        return bRet;
    }
    /**
     * <p>アイコンテーブルを作成する</p>
     *
     * @param strDbName DB名
     * @param msgData メッセージデータ
     *
     * @return 処理結果
     */
    public boolean makeIconRecord(String strDbName, SN2MsgMdlMsgData msgData)
    {
        // Same checks as makeMsgIdxRecord, writing to the icon table's controller.
        boolean     bRet = true;
        
        if ( ( strDbName != null ) && ( msgData != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                if ( isValidErrorCode(msgData.getStrMsgId()) )
                {
                    bRet = mdlCmd.getCtrlIcon().makeRecord(msgData);
                    if ( ! bRet )
                    {
                        SN2MsgLogger.getLogger().warning("Registration failed:" + msgData.getStrMsgId());
                    }
                }
                else
                {
                    SN2MsgLogger.getLogger().warning("Invalid message ID:" + msgData.getStrMsgId());
                    bRet = false;
                }
            }
            else
            {
                SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                bRet = false;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter.");
            bRet = false;
        }
        return bRet;
    }
    /**
     * <p>アクションテーブルを作成する</p>
     *
     * @param strDbName DB名
     * @param msgData メッセージデータ
     *
     * @return 処理結果
     */
    public boolean makeBehaviorRecord(String strDbName, SN2MsgMdlMsgData msgData)
    {
        // Same checks as makeMsgIdxRecord, writing to the behavior table's controller.
        boolean     bRet = true;
        
        if ( ( strDbName != null ) && ( msgData != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                if ( isValidErrorCode(msgData.getStrMsgId()) )
                {
                    bRet = mdlCmd.getCtrlBehavior().makeRecord(msgData);
                    if ( ! bRet )
                    {
                        SN2MsgLogger.getLogger().warning("Registration failed:" + msgData.getStrMsgId());
                    }
                }
                else
                {
                    SN2MsgLogger.getLogger().warning("Invalid message ID:" + msgData.getStrMsgId());
                    bRet = false;
                }
            }
            else
            {
                SN2MsgLogger.getLogger().warning("Controll class failed:" + strDbName);
                bRet = false;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter.");
            bRet = false;
        }
        return bRet;
    }
    /**
     * <p>１レコードを作成する</p>
     *
     * @param strDbName DB名
     * @param oneMsg 1レコード
     *
     * @return 処理結果
     */
    public boolean makeRecord(String strDbName, SN2MsgMdlAllData oneMsg)
    {
        boolean     bRet = true;
        // Records whether the index row was written, which decides below whether a later failure
        // needs clean-up.
        boolean     bIdx = false; // インデックスを登録できたか
        
        if ( ( strDbName != null ) && ( oneMsg != null ) )
        {
            // インデックスから順に各テーブルへ登録する
            bIdx = makeMsgIdxRecord(strDbName, oneMsg.getMsgIdx());
            // The else-if chain stops at the first failed write: if the measure write fails, icon
            // and behavior are never tried, and bRet false with bIdx true triggers the delete
            // below for the index and message rows already written.
            if ( ! bIdx )
            {
                bRet = false;
            }
            else if ( ! makeMessageRecord(strDbName, oneMsg.getMessage()) )
            {
                bRet = false;
            }
            else if ( ! makeMeasureRecord(strDbName, oneMsg.getMeasure()) )
            {
                bRet = false;
            }
            else if ( ! makeIconRecord(strDbName, oneMsg.getIcon()) )
            {
                bRet = false;
            }
            else if ( ! makeBehaviorRecord(strDbName, oneMsg.getBehavior()) )
            {
                bRet = false;
            }
            
            // インデックスの登録に失敗した場合(既存IDなど)は何も登録していないので、既存のレコードは消さない
            if ( ( ! bRet ) && bIdx )
            { // インデックス登録後に失敗する場合は全削除
                // The clean-up keys on the message part's ID, so it removes the index row only
                // when the index part carries the same ID; its own result is ignored, and this
                // method returns false either way.
                deleteRecordFromAllTables (strDbName, oneMsg.getMessage().getStrMsgId());
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter.");
            bRet = false;
        }
        return bRet;
    }
    /**
     * <p>全レコードを作成する(配列)</p>
     *
     * @param strDbName DB名
     * @param addMsg 登録メッセージ配列
     *
     * @exception SN2MsgMdlException
     */
    public void makeRecords(String strDbName, ArrayList<SN2MsgMdlAllData> addMsg) throws SN2MsgMdlException
    {
        // The five lists stay parallel: position n in each holds the parts of the same accepted
        // record, in input order.
        ArrayList<SN2MsgMdlMsgIdxData>  alMsgIdx = new ArrayList<SN2MsgMdlMsgIdxData>();
        ArrayList<SN2MsgMdlMsgData>     alMsg = new ArrayList<SN2MsgMdlMsgData>();
        ArrayList<SN2MsgMdlMsgData>     alMsr = new ArrayList<SN2MsgMdlMsgData>();
        ArrayList<SN2MsgMdlMsgData>     alIcn = new ArrayList<SN2MsgMdlMsgData>();
        ArrayList<SN2MsgMdlMsgData>     alBhv = new ArrayList<SN2MsgMdlMsgData>();
        
        // An empty list is treated like a null one and throws, with no error code set.
        if ( ( strDbName != null ) && ( addMsg != null ) && ( addMsg.size() != 0 ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                for ( int iMsg = 0; iMsg < addMsg.size(); iMsg++ )
                { // 配列をテーブルごとのArrayListに分解する
                    SN2MsgMdlAllData oneMsg = addMsg.get(iMsg);
                    // Validity is judged by the index part's ID only; a rejected record is logged
                    // and dropped without failing the call, so with three inputs of which one is
                    // invalid, two rows go to each table.
                    if ( isValidErrorCode(oneMsg.getMsgIdx().getStrMsgId()) )
                    {
                        alMsgIdx.add(oneMsg.getMsgIdx());
                        alMsg.add(oneMsg.getMessage());
                        alMsr.add(oneMsg.getMeasure());
                        alIcn.add(oneMsg.getIcon());
                        alBhv.add(oneMsg.getBehavior());
                    }
                    else
                    { // エラーコードが異常
                        SN2MsgLogger.getLogger().warning("Invalid message ID:" + oneMsg.getMsgIdx().getStrMsgId());
                    }
                }
                // この呼び出しの登録だけを取り消せるよう、一括登録を1つのトランザクションにまとめる
                Connection conn = mdlCmd.getConnection();
                try
                {
                    // With auto-commit off, the five batch inserts share one transaction on the
                    // shared connection, so either all rows of this call commit or, on a
                    // controller exception, none do.
                    conn.setAutoCommit(false);
                    try
                    {
                        // テーブルごとに一括登録する
                        mdlCmd.getCtrlMsgIdx().makeRecords(alMsgIdx);
                        mdlCmd.getCtrlMessage().makeRecords(alMsg);
                        mdlCmd.getCtrlMeasure().makeRecords(alMsr);
                        mdlCmd.getCtrlIcon().makeRecords(alIcn);
                        mdlCmd.getCtrlBehavior().makeRecords(alBhv);
                        conn.commit();
                    }
                    catch (SN2MsgMdlException mdlCtrlExp)
                    {
                        // Rolls back only the rows of this call, then rethrows the controller's
                        // exception unchanged.
                        conn.rollback(); // Exception発生したらこの呼び出しの登録を全部キャンセルする
                        SN2MsgLogger.getLogger().warning("Model Exception occurred.");
                        throw mdlCtrlExp;
                    }
                    finally
                    {
                        // Restores auto-commit in every case, because the single-record writes and
                        // deletes use this same connection and rely on each statement committing
                        // by itself.
                        conn.setAutoCommit(true);
                    }
                }
                catch (SQLException sqlExp)
                {
                    // An SQLException from setAutoCommit, commit or rollback is rewrapped with
                    // ERR_MDL_SQL, wrapping its cause as openDB does.
                    SN2MsgLogger.getLogger().severe(sqlExp.getMessage());
                    SN2MsgMdlException mdlExp = new SN2MsgMdlException (sqlExp.getCause());
                    mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
                    throw mdlExp;
                }
            }
            else
            {
                SN2MsgMdlException msgExp = new SN2MsgMdlException ("Invalid DB name:" + strDbName);
                SN2MsgLogger.getLogger().warning("Invalid DB name:" + strDbName);
                throw msgExp;
            }
        }
        else
        {
            SN2MsgMdlException msgExp = new SN2MsgMdlException ("Invalid parameter:" + strDbName);
            SN2MsgLogger.getLogger().warning("Invalid parameter:" + strDbName);
            throw msgExp;
        }
    }
    /**
     * <p>選択されたすべてのレコードを取得する(配列)</p>
     *
     * @param strDbName DB名
     * @param bRsv 予約フラグ
     * @param strRev 予約時間
     *
     * @return 1レコード配列
     *
     * @exception SN2MsgMdlException
     */
    public ArrayList<SN2MsgMdlAllData> getAllMessage(String strDbName, boolean bRsv, String strRev)
                                                                            throws SN2MsgMdlException
    {
        // Starts empty, so an index query that finds nothing returns an empty list, not null.
        ArrayList<SN2MsgMdlAllData> alRet = new ArrayList<SN2MsgMdlAllData>();
    
        if ( ( strDbName != null ) && ( strRev != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName);
            if ( mdlCmd != null )
            {
                // Indexテーブルから、Message IDを抽出
                ArrayList<SN2MsgMdlMsgIdxData> alIdxList = mdlCmd.getCtrlMsgIdx().getMessageIdList(bRsv, strRev);
    
                // The index table alone decides which IDs come back and in what order, filtered by
                // the reservation flag and time passed through.
                SN2MsgLogger.getLogger().info("******Start read the DB:" + alIdxList.size());
                // 必要なIDだけを取得する
                HashMap<String, String> mapIdx = new HashMap<String, String>();
    
                // The map serves as a set of IDs with unused values; an ID listed twice collapses
                // to one key, though the assembly loop below still builds one result per index
                // row.
                for ( int iIdx = 0; iIdx < alIdxList.size(); iIdx++ )
                {
                    SN2MsgMdlMsgIdxData idxData = alIdxList.get(iIdx);
                    mapIdx.put(idxData.getStrMsgId(), "");
                }
    
                // Each table controller returns its rows keyed by message ID, selected by the same
                // ID set.
                HashMap<String,SN2MsgMdlMsgData> mapMsg = mdlCmd.getCtrlMessage().getRecords(mapIdx);
                HashMap<String,SN2MsgMdlMsgData> mapMsr = mdlCmd.getCtrlMeasure().getRecords(mapIdx);
                HashMap<String,SN2MsgMdlMsgData> mapIcn = mdlCmd.getCtrlIcon().getRecords(mapIdx);
                HashMap<String,SN2MsgMdlMsgData> mapBhv = mdlCmd.getCtrlBehavior().getRecords(mapIdx);
    
                // データを整列
                for ( int iRet = 0; iRet < alIdxList.size(); iRet++ )
                {
                    SN2MsgMdlAllData retTmp = new SN2MsgMdlAllData();
                    SN2MsgMdlMsgIdxData idxData = alIdxList.get(iRet);
                    String strId = idxData.getStrMsgId();
                    retTmp.setMsgIdx(idxData);
                    // A table with no row for the ID leaves that part null, since HashMap.get
                    // returns null for a missing key, so callers must allow null parts.
                    retTmp.setMessage(mapMsg.get(strId));
                    retTmp.setMeasure(mapMsr.get(strId));
                    retTmp.setIcon(mapIcn.get(strId));
                    retTmp.setBehavior(mapBhv.get(strId));
                    alRet.add(retTmp);
                }
    
                // The logged count is the message-table map size, which can be smaller than the
                // number of results when some IDs have no message row.
                SN2MsgLogger.getLogger().info("******End read the DB:" + mapMsg.size() );
    
                mapIdx.clear();
                mapMsg.clear();
                mapMsr.clear();
                mapIcn.clear();
                mapBhv.clear();
            }
            else
            {
                // An unknown DB name throws ERR_MDL_INTERNAL_ERR, as does a null name or time in
                // the branch below.
                SN2MsgLogger.getLogger().warning("Invalid DB name:" + strDbName);
                SN2MsgMdlException mdlExp = new SN2MsgMdlException ("Invalid DB name:" + strDbName);
                mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_INTERNAL_ERR);
                throw mdlExp;
            }
        }
        else
        {
            SN2MsgLogger.getLogger().warning("Invalid parameter:" + strDbName + " " + strRev);
            SN2MsgMdlException mdlExp = new SN2MsgMdlException ("Invalid parameter:" + strDbName + " " + strRev );
            mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_INTERNAL_ERR);
            throw mdlExp;
        }
        return alRet;
    }
    /**
     * <p>選択されたメッッセージIDレコードを取得する</p>
     *
     * @param strDbName DB名(ファイル名）
     * @param strId メッセージID
     *
     * @return 選択されたIDレコード(パラメータがnullの場合はnull)
     *
     * @exception SN2MsgMdlException
     */
    public ArrayList<SN2MsgMdlMsgIdxData> getSpecifiedMessageIndex 
                                                (String strDbName, String strId )
                                                    throws SN2MsgMdlException
    {
        // Stays null when either argument is null, so, unlike getAllMessage, a missing argument
        // returns null instead of throwing, while an unknown DB name still throws.
        ArrayList<SN2MsgMdlMsgIdxData> alIdxList = null;
        if ( ( strDbName != null ) && ( strId != null ) )
        {
            SN2MsgMdlCommand mdlCmd = m_HashCmd.get(strDbName); // コマンド取得
            if ( mdlCmd != null )
            {
                // The index controller selects the index rows for the given ID; the other four
                // tables are not read.
                alIdxList = mdlCmd.getCtrlMsgIdx().getSpecifiedIdList(strId);
            }
            else
            { // コマンドが見つかない
                SN2MsgLogger.getLogger().warning("Invalid DB name:" + strDbName);
                SN2MsgMdlException mdlExp = new SN2MsgMdlException ("Invalid DB name:" + strDbName);
                mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_INTERNAL_ERR);
                throw mdlExp;
            }
        }
        return alIdxList;
    }
}
