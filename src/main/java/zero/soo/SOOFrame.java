/*
 * Builds the Swing window for choosing a directory, listing its entries and passing the selected
 * entries to SerialObjectOutput.main for conversion. The constructor lays out the menus and a
 * toolbar with one button. Below them, a split pane holds the file list on the left and an editor
 * pane on the right. The file-open handler fills the list from the chosen directory, and the
 * button handler later resolves the list's selected names against that same chooser's selected
 * directory, so a directory must be opened before converting. Small adapter classes at the end
 * forward each Swing event to the matching handler method on the frame.
 */
package zero.soo;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

public class SOOFrame extends JFrame {
	
	
    JPanel contentPane;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jMainPanel = new JPanel();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jM_File = new JMenu();
    JMenuItem jMItem_File_Open = new JMenuItem();
    JMenuItem jMItem_File_Exit = new JMenuItem();
    JToolBar jAnalyzerToolBar = new JToolBar();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jAnalyzerPanel = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jNorthPanel = new JPanel();
    JPanel jCenterPanel = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel jControlPanel = new JPanel();
    JPanel jTraceViewPanel = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jTracePanel = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    JScrollPane jTraceScrollPane = new JScrollPane();
    JPanel jUserPanel = new JPanel();
    JPanel jRangePanel = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jButtonPanel = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    JScrollPane jUserScrollPane = new JScrollPane();
    /**
     * Holds bare entry names, not paths; act_jBtn_ExeSOO rebuilds full paths by joining each name
     * to DirChooser's selected directory.
     */
    JList jList_File = new JList();
    /**
     * Shared between the open and convert handlers: its selected file, set when the open dialog is
     * approved, becomes the base directory for every conversion started from the button.
     */
    JFileChooser DirChooser = new JFileChooser();
    JEditorPane jEditorPane1 = new JEditorPane();
    FileReader fr;
    BufferedReader br;
    ArrayList AllTraceData = new ArrayList();
    ArrayList ListUserData = new ArrayList();
	ArrayList ComboTimeData = new ArrayList();
    JMenu jM_Opt = new JMenu();
    JMenuItem jMItem_Env = new JMenuItem();
    JMenu jMenu_Help = new JMenu();
    JMenuItem jMItem_ForSoft = new JMenuItem();
    BorderLayout borderLayout10 = new BorderLayout();
    BorderLayout borderLayout11 = new BorderLayout();
    JPanel SearchButtonPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    TitledBorder titledBorder1;
    JButton jBtn_ExeSOO = new JButton();
    public JPopupMenu jPopupMenu1 = new JPopupMenu();
    JMenuItem jMItem_Help = new JMenuItem();
	public String strErrorCode;

    //Construct the frame
    public SOOFrame() {
        // Window events must be enabled so that processWindowEvent below receives the closing
        // event even though no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // Any exception while building the components is printed and swallowed, so the
            // constructor still returns a frame.
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        titledBorder1 = new TitledBorder("");
        contentPane.setLayout(borderLayout1);
        this.getContentPane().setBackground(Color.white);
        this.setState(JFrame.NORMAL);
        this.setTitle("SerialObjectOutput Ver 0.00");
        jM_File.setText("ファイル");
        jMItem_File_Open.setText("開く");
        jMItem_File_Open.addActionListener(new MItem_File_Open_actionAdapter(this));
        jMItem_File_Exit.setText("終了");
        jMItem_File_Exit.addActionListener(new MItem_File_Exit_actionAdapter(this));
        jMainPanel.setLayout(borderLayout2);
        jAnalyzerPanel.setLayout(borderLayout3);
        jMainPanel.setBorder(BorderFactory.createEtchedBorder());
        jCenterPanel.setLayout(borderLayout4);
        jControlPanel.setLayout(borderLayout5);
        jTraceViewPanel.setLayout(borderLayout6);
        jTracePanel.setLayout(borderLayout7);
        jRangePanel.setLayout(borderLayout8);
        jUserPanel.setLayout(borderLayout9);
        jEditorPane1.setForeground(Color.black);
        jEditorPane1.setCaretColor(Color.black);
        jEditorPane1.setText("　jEditorPane1　");
        jEditorPane1.addMouseListener(new jEditorPane1_mouseAdapter(this));
        jM_Opt.setText("オプション");
        jMItem_Env.setText("環境設定");
        jMItem_Env.addActionListener(new MItem_Opt_SetEnv_actionAdapter(this));
        jMenu_Help.setText("ヘルプ");
        jMItem_ForSoft.setText("このソフトウェアについて");
        jMItem_ForSoft.addActionListener(new MItem_ForSoft_actionAdapter(this));
        jNorthPanel.setLayout(borderLayout10);
        SearchButtonPanel.setLayout(gridBagLayout1);
        SearchButtonPanel.setBackground(Color.lightGray);
        SearchButtonPanel.setAlignmentX(2.0f);
        SearchButtonPanel.setAlignmentY(2.0f);
        SearchButtonPanel.setBorder(BorderFactory.createEtchedBorder());
        SearchButtonPanel.setToolTipText(" SearchButtonPanel ");
        jBtn_ExeSOO.setText("シリアライズ実行");
        jBtn_ExeSOO.addActionListener(new jBtn_ExeSOO_actionAdapter(this));
        jMItem_Help.setText("メッセージ詳細表示");
        jMItem_Help.addActionListener(new MItem_Help_actionAdapter(this));
        // Nesting: the content pane holds jMainPanel, with the toolbar to the north and
        // jAnalyzerPanel in the center. Its center panel holds the split pane: the file list in a
        // scroll pane on the left and the editor pane in a scroll pane on the right.
        contentPane.add(jMainPanel, BorderLayout.CENTER);
        jMainPanel.add(jAnalyzerToolBar, BorderLayout.NORTH);
        jAnalyzerToolBar.add(jBtn_ExeSOO, null);
        jMainPanel.add(jAnalyzerPanel, BorderLayout.CENTER);
        jAnalyzerPanel.add(jNorthPanel,  BorderLayout.NORTH);
        jAnalyzerPanel.add(jCenterPanel, BorderLayout.CENTER);
        jCenterPanel.add(jSplitPane1,  BorderLayout.CENTER);
        jSplitPane1.add(jControlPanel,  JSplitPane.LEFT);
        jControlPanel.add(jUserPanel,  BorderLayout.CENTER);
        jUserPanel.add(jUserScrollPane,  BorderLayout.CENTER);
        // Adding the list to the viewport makes it the scroll pane's view, so long directory
        // listings scroll instead of stretching the panel.
        jUserScrollPane.getViewport().add(jList_File,  null);
        jControlPanel.add(jRangePanel,  BorderLayout.NORTH);
        jControlPanel.add(jButtonPanel,  BorderLayout.SOUTH);
        jSplitPane1.add(jTraceViewPanel,  JSplitPane.RIGHT);
        jTraceViewPanel.add(jTracePanel, BorderLayout.CENTER);
        jTraceScrollPane.setToolTipText("jTraceScrollPane");
        jTracePanel.add(jTraceScrollPane, BorderLayout.CENTER);
        jTraceScrollPane.getViewport().add(jEditorPane1, null);
        jMenuBar1.add(jM_File);
        jMenuBar1.add(jM_Opt);
        jMenuBar1.add(jMenu_Help);
        jM_File.add(jMItem_File_Open);
        jM_File.addSeparator();
        jM_File.add(jMItem_File_Exit);
        jM_Opt.add(jMItem_Env);
        jMenu_Help.add(jMItem_ForSoft);
        jPopupMenu1.add(jMItem_Help);
        this.setJMenuBar(jMenuBar1);
        // Gives the left, list side 200 pixels of the 512-pixel-wide window sized below.
        jSplitPane1.setDividerLocation(200);
	  // 第1リストボックスの片側行数指定
          jList_File.setVisibleRowCount(10);
	  // 複数項目の選択可
          jList_File.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          // The dialog returns a directory rather than a file.
          DirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

          // SerialObjectOutput validates rather than packs this frame, so this preset size is what
          // first appears on screen.
          this.setSize(512,480);
    }
    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // The superclass call comes first so any registered window listeners still see the closing
        // event before the process exits.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Closing the window ends the whole process rather than only hiding the frame.
            System.exit(0);
        }
    }
	/* File Open */
    public void act_MItem_File_Open(ActionEvent e) {
        /* ディレクトリがサブ以外の時（正常に選択されたとき） */
        if (DirChooser.showOpenDialog(this) ==JFileChooser.APPROVE_OPTION){
            /* ディレクトリ選択後（確認） */
            File f = DirChooser.getSelectedFile();
            // The chosen path goes only to standard output; nothing in the window shows it.
            System.out.println(f);
            /* ディレクトリ中の全ファイルを取得 */
            File[] ff = f.listFiles();
            // One list entry per directory entry, subdirectories included, in the order listFiles
            // returns them; nothing is filtered or sorted.
            String[] dirName = new String[ff.length];
            /* ディレクトリのName部分抽出 */
            for(int j=ff.length -1; j >= 0; j--){
                // Filling from the end does not change the order: index j of dirName always
                // matches index j of ff.
                dirName[j]=ff[j].getName();
            }
            // Replaces the whole list contents, so any selection made in a previously listed
            // directory is dropped.
            jList_File.setListData(dirName);
            /* ファイル文字列型配列をリスト表示する */
		}
    }

	/**
	 * Handler for the "about this software" item. It shows the name and version from the title.
	 */
	public void act_MItem_ForSoft(ActionEvent e) {
		JOptionPane.showMessageDialog(this, getTitle());
	}

	public void act_MItem_Opt_SetEnv(ActionEvent e) {
	}
    /* 終了 */
    public void act_MItem_File_Exit(ActionEvent e) {
        System.exit(0);
    }

	public void act_MItem_Help(ActionEvent e) {
	}
    /* マウスボタンが押下された場合の処理 */
    public void jEditorPane1_mousePressed(MouseEvent e) {
    }

    /**
     * Handler for the serialize button. The files selected in the list, in the chosen directory,
     * go through the same conversion as main's command-line arguments.
     */
    public void act_jBtn_ExeSOO(ActionEvent e) {
        // Selected values come back in ascending list-index order, as bare names such as "a.csv"
        // without any directory part.
        List selected = jList_File.getSelectedValuesList();
        /* 未選択の場合は何もしない（引数なしの main は画面を開くため） */
        if (selected.isEmpty()) {
            return;
        }
        String[] strPaths = new String[selected.size()];
        for (int i = 0; i < strPaths.length; i++) {
            // Joins each name to the directory chosen in the open dialog; with directory /d and
            // selection "a.csv", the argument becomes /d/a.csv.
            strPaths[i] = new File(DirChooser.getSelectedFile(), (String) selected.get(i)).getPath();
        }
        // Runs synchronously on the event-dispatch thread, so the window does not respond until
        // every selected file is processed. Each path containing ".csv" gets a .bin file written
        // beside it and is rewritten sorted by key.
        SerialObjectOutput.main(strPaths);
	}
}

/**
 * Each adapter class below keeps a reference to the frame and forwards its one event to the
 * matching public handler, so the frame itself implements no listener interface.
 */
class MItem_File_Open_actionAdapter implements java.awt.event.ActionListener {
    SOOFrame adaptee;

    MItem_File_Open_actionAdapter(SOOFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.act_MItem_File_Open(e);
    }
}

class MItem_File_Exit_actionAdapter implements java.awt.event.ActionListener {
    SOOFrame adaptee;

    MItem_File_Exit_actionAdapter(SOOFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.act_MItem_File_Exit(e);
    }
}
class MItem_Opt_SetEnv_actionAdapter implements java.awt.event.ActionListener {
    SOOFrame adaptee;

    MItem_Opt_SetEnv_actionAdapter(SOOFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.act_MItem_Opt_SetEnv(e);
    }
}

class MItem_Help_actionAdapter implements java.awt.event.ActionListener {
    SOOFrame adaptee;

    MItem_Help_actionAdapter(SOOFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.act_MItem_Help(e);
    }
}

class MItem_ForSoft_actionAdapter implements java.awt.event.ActionListener {
    SOOFrame adaptee;

    MItem_ForSoft_actionAdapter(SOOFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.act_MItem_ForSoft(e);
    }
}
/**
 * Attached in jbInit to the toolbar's convert button.
 */
class jBtn_ExeSOO_actionAdapter implements java.awt.event.ActionListener {
	SOOFrame adaptee;

	jBtn_ExeSOO_actionAdapter(SOOFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.act_jBtn_ExeSOO(e);
	}
}

/**
 * Extending MouseAdapter means only mousePressed is overridden; the other mouse callbacks inherit
 * empty bodies. Attached in jbInit to the editor pane.
 */
class jEditorPane1_mouseAdapter extends java.awt.event.MouseAdapter {
    SOOFrame adaptee;

    jEditorPane1_mouseAdapter(SOOFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void mousePressed(MouseEvent e) {
        adaptee.jEditorPane1_mousePressed(e);
    }
}
