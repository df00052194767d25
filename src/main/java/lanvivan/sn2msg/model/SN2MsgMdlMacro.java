/*
 * Collects the constants the model classes share for the Derby database: URL pieces, table and
 * column names, column type strings, default values, OEM bit flags and indexes, reserve and
 * annotation flags, key positions and SQL and ID delimiters. As interface fields they are
 * implicitly public static final, so code reads them as fixed constants.
 */
package lanvivan.sn2msg.model;

/**
 * 共通部のマクロ群.
 * Mdl群の共通マクロ
 *
 */
public interface SN2MsgMdlMacro {

    // DB関連
    String  STR_DEFAULT_DB_NAME     = "MSG_R801";               // DB名のデフォルト値
    /**
     * The %s is filled with a database name by String.format; in Derby's URL syntax, attributes
     * such as create=true follow after a semicolon.
     */
    String  STR_DB_URL              = "jdbc:derby:%s";          // URL文字列
    String  STR_DB_CREATE           = "create=true";            // 存在しない時のみ生成 URL時に用いる
    /**
     * Derby reports a completed shutdown by throwing an SQLException, so callers using this
     * attribute must expect one.
     */
    String  STR_DB_SHUTDOWN         = "shutdown=true";          // 終了するってのをDBに通知 URL時に用いる

    // テーブル名
    String  STR_TBL_MSG_IDX         = "MSG_IDX";                // インデックステーブル
    String  STR_TBL_MESSAGE         = "MESSAGE";                // メッセージテーブル
    String  STR_TBL_MEASURE         = "MEASURE";                // 対策テーブル
    String  STR_TBL_ICON            = "ICON";                   // アイコンテーブル
    String  STR_TBL_BEHAVIOR        = "BEHAVIOR";               // ビヘイビアテーブル

    // カラム名
    // 共通
    String  STR_COL_COM_MSGID       = "MSG_ID";                 // MSG_ID情報なので共通
    /**
     * Eight message columns, one per OEM and language pair, matching OEM_NUM of 4 times two
     * languages.
     */
    String  STR_COL_COM_HIE_EN      = "HIE_EN";                 // HIE向け英語
    String  STR_COL_COM_HIE_JA      = "HIE_JA";                 // HIE向け日本語
    String  STR_COL_COM_HIJ_EN      = "HIJ_EN";                 // HIJ向け英語
    String  STR_COL_COM_HIJ_JA      = "HIJ_JA";                 // HIJ向け日本語
    String  STR_COL_COM_HPE_EN      = "HPE_EN";                 // HPE向け英語
    String  STR_COL_COM_HPE_JA      = "HPE_JA";                 // HPE向け日本語
    String  STR_COL_COM_HPJ_EN      = "HPJ_EN";                 // HPJ向け英語
    String  STR_COL_COM_HPJ_JA      = "HPJ_JA";                 // HPJ向け日本語
    String  STR_COL_MSGID_RSV       = "RESERVED";               // 予約フラグ
    String  STR_COL_MSGID_REV       = "SUPPORT_REV";            // 対応リビジョン
    String  STR_COL_MSGID_OEM       = "DISREGARD_OEM";          // OEM別対応
    String  STR_COL_MSGID_ANNOTATION= "ANNOTATION";             // 追記メッセージ実装状況

    // フォーマット
    String  STR_MSGID_FORMAT        = "VARCHAR(16)";            // メッセージIDのフォーマット定義
    /**
     * LONG VARCHAR is the Derby type for long text without a declared length.
     */
    String  STR_MSG_FORMAT          = "LONG VARCHAR";           // メッセージのフォーマット定義
    String  STR_ICON_FORMAT         = "VARCHAR(16)";            // アイコンのフォーマット定義
    /**
     * SMALLINT holds the short values ANNOTATION_OFF and ANNOTATION_ON.
     */
    String  STR_ANNOTATION_FORMAT   = "SMALLINT";               // 追記メッセージのフォーマット定義

    // デフォルト値
    String  STR_DEFAULT             = "";                       // デフォルト値
    int     BEHAVIOR_DEFAULT        = -1;                       // ビヘイビアデフォルト値

    // OEMフラグ
    int     OEM_NUM                 = 4;                        // OEMの数
    /**
     * Each OEM has its own bit, so several combine in one short, e.g. HIE and HPE give 0x01 | 0x04
     * = 0x05. For each OEM the bit equals 1 shifted left by its index below, e.g. HPJ is 1 << 3 =
     * 0x08.
     */
    short   DSRG_OEM_BIT_HIE        = 0x01;                     // HIE
    short   DSRG_OEM_BIT_HIJ        = 0x02;                     // HIJ
    short   DSRG_OEM_BIT_HPE        = 0x04;                     // HPE
    short   DSRG_OEM_BIT_HPJ        = 0x08;                     // HPJ
    int     DSRG_OEM_IDX_HIE        = 0x00;                     // HIE
    int     DSRG_OEM_IDX_HIJ        = 0x01;                     // HIJ
    int     DSRG_OEM_IDX_HPE        = 0x02;                     // HPE
    int     DSRG_OEM_IDX_HPJ        = 0x03;                     // HPJ

    // 予約フラグ
    short   DATA_NORMAL             = 0x00;                     // データとして使用している状態
    short   DATA_RSV                = 0x01;                     // 予約

    // その他
    int     KEY_NUM                 = 3;                        // キーの数
    int     KEY_FUNC_CODE           = 0;                        // 機能ID
    int     KEY_MOD_ID              = 1;                        // モジュールID
    int     KEY_ERR_CODE            = 2;                        // エラーID

    String  STR_DELIMITER_MSGID     = "/";                      // メッセージIDの区切り文字列

    // 追記メッセージフラグ
    short   ANNOTATION_OFF          = 0;                        // 追記メッセージ実装無し
    short   ANNOTATION_ON           = 1;                        // 追記メッセージ実装済み


    // SQL用文字列
    String   STR_SQL_STR_WILDCARD   = "%";                      // SQL用ワイルドカード



}
