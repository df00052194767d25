package zero.soo;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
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
    JList jList_File = new JList();
    JFileChooser DriChooser = new JFileChooser();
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

    /**
     * 右クリックメニュー
     */
    public JPopupMenu jPopupMenu1 = new JPopupMenu();
    JMenuItem jMenuItem5 = new JMenuItem();
    public String strErrorCode;

    /**Construct the frame*/
    public SOOFrame() {
        // Turns on window events for this frame so processWindowEvent is called even though no
        // WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // If initialization fails, the trace is printed and the constructor still returns. The
            // frame may then be only partly built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**Component initialization*/
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        titledBorder1 = new TitledBorder("");
        contentPane.setLayout(borderLayout1);
        this.getContentPane().setBackground(Color.white);
        this.setState(Frame.NORMAL);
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
        jEditorPane1.addMouseListener(new Frame1_jEditorPane1_mouseAdapter(this));
        jM_Opt.setText("オプション");
        jMItem_Env.setText("環境設定");
        jMItem_Env.addActionListener(new MItem_Opt_SetEnv_actionAdapter(this));
        jMenu_Help.setText("ヘルプ");
        jMItem_ForSoft.setText("このソフトウェアについて");
        jMItem_ForSoft.addActionListener(new Frame1_jMenuItem4_actionAdapter(this));
        jNorthPanel.setLayout(borderLayout10);
        SearchButtonPanel.setLayout(gridBagLayout1);
        SearchButtonPanel.setBackground(Color.lightGray);
        SearchButtonPanel.setAlignmentX((float) 2.0);
        SearchButtonPanel.setAlignmentY((float) 2.0);
        SearchButtonPanel.setBorder(BorderFactory.createEtchedBorder());
        SearchButtonPanel.setToolTipText(" SearchButtonPanel ");
        jBtn_ExeSOO.setText("シリアライズ実行");
        jBtn_ExeSOO.addActionListener(new jBtn_ExeSOO_actionAdapter(this));
        jMenuItem5.setText("メッセージ詳細表示");
        jMenuItem5.addActionListener(new MItem_Help_actionAdapter(this));
        contentPane.add(jMainPanel, BorderLayout.CENTER);
        jMainPanel.add(jAnalyzerToolBar, BorderLayout.NORTH);
        // The execute button is the only item on the toolbar, which sits above the analyzer panel.
        jAnalyzerToolBar.add(jBtn_ExeSOO, null);
        jMainPanel.add(jAnalyzerPanel, BorderLayout.CENTER);
        jAnalyzerPanel.add(jNorthPanel, BorderLayout.NORTH);
        jAnalyzerPanel.add(jCenterPanel, BorderLayout.CENTER);
        jCenterPanel.add(jSplitPane1, BorderLayout.CENTER);
        // LEFT and RIGHT fix which side of the split each panel occupies, no matter what order
        // they are added in.
        jSplitPane1.add(jControlPanel, JSplitPane.LEFT);
        jControlPanel.add(jUserPanel, BorderLayout.CENTER);
        jUserPanel.add(jUserScrollPane, BorderLayout.CENTER);
        // The list is added to the viewport rather than the scroll pane itself, so it scrolls
        // instead of being clipped.
        jUserScrollPane.getViewport().add(jList_File, null);
        jControlPanel.add(jRangePanel, BorderLayout.NORTH);
        jControlPanel.add(jButtonPanel, BorderLayout.SOUTH);
        jSplitPane1.add(jTraceViewPanel, JSplitPane.RIGHT);
        jTraceViewPanel.add(jTracePanel, BorderLayout.CENTER);
        jTraceScrollPane.setToolTipText("jTraceScrollPane");
        jTracePanel.add(jTraceScrollPane, BorderLayout.CENTER);
        // The editor pane sits in the scroll pane's viewport, so long text scrolls inside the
        // right pane.
        jTraceScrollPane.getViewport().add(jEditorPane1, null);
        jMenuBar1.add(jM_File);
        jMenuBar1.add(jM_Opt);
        jMenuBar1.add(jMenu_Help);
        jM_File.add(jMItem_File_Open);
        jM_File.addSeparator();
        jM_File.add(jMItem_File_Exit);
        jM_Opt.add(jMItem_Env);
        jMenu_Help.add(jMItem_ForSoft);
        jPopupMenu1.add(jMenuItem5);
        // The menu bar is attached only after all menus and items are added to it.
        this.setJMenuBar(jMenuBar1);
        // The left pane, which holds the file list, starts 200 pixels wide. The trace view gets
        // the remaining width.
        jSplitPane1.setDividerLocation(200);
        jList_File.setVisibleRowCount(10);
        // 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, so the user can select several
        // separate ranges of files.
        jList_File.setSelectionMode(2);
        // ディレクトリ選択専用に変更
        DriChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Frame size is 512 by 480 pixels. With the 200 pixel divider, the trace view starts at
        // roughly 300 pixels wide, minus borders.
        this.setSize(512, 480);
    }

    /**Overridden so we can exit when window is closed*/
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so registered window listeners still see the event before the
        // process exits.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Closing the window ends the whole JVM, not just this frame. Anything running
            // elsewhere in the process stops with it.
            System.exit(0);
        }
    }

    /**
     * Forwards the File > Open menu action to the frame's act_MItem_File_Open.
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

    /**
     * Forwards the Options > Environment settings menu action to act_MItem_Opt_SetEnv.
     */
    class MItem_Opt_SetEnv_actionAdapter implements java.awt.event.ActionListener {
        SOOFrame adaptee;

        MItem_Opt_SetEnv_actionAdapter(SOOFrame adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.act_MItem_Opt_SetEnv(e);
        }
    }

    /**
     * Forwards the File > Exit menu action to act_MItem_File_Exit.
     */
    class MItem_File_Exit_actionAdapter implements java.awt.event.ActionListener {
        SOOFrame adaptee;

        MItem_File_Exit_actionAdapter(SOOFrame adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.act_MItem_File_Exit(e);
        }
    }

    /**
     * Forwards clicks on the execute button to act_jBtn_ExeSOO.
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
     * Only mousePressed is overridden. Other mouse events on the editor pane are ignored by this
     * adapter.
     */
    class Frame1_jEditorPane1_mouseAdapter extends java.awt.event.MouseAdapter {
        SOOFrame adaptee;

        Frame1_jEditorPane1_mouseAdapter(SOOFrame adaptee) {
            this.adaptee = adaptee;
        }
        public void mousePressed(MouseEvent e) {
            adaptee.jEditorPane1_mousePressed(e);
        }
    }

    /**
     * Forwards the popup menu item action to act_MItem_Help.
     */
    class MItem_Help_actionAdapter implements java.awt.event.ActionListener {
        SOOFrame adaptee;

        MItem_Help_actionAdapter(SOOFrame adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.act_MItem_Help(e);
        }
    }

    /**
     * Forwards the About menu item action to jMenuItem4_actionPerformed.
     */
    class Frame1_jMenuItem4_actionAdapter implements java.awt.event.ActionListener {
        SOOFrame adaptee;

        Frame1_jMenuItem4_actionAdapter(SOOFrame adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jMenuItem4_actionPerformed(e);
        }
    }

    /**
     * Fills the file list with the names of the entries in the chooser's current directory. If the
     * dialog is cancelled or closed, the list keeps its previous contents.
     */
    public void act_MItem_File_Open(ActionEvent e) {
        if(DriChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File dir = DriChooser.getCurrentDirectory();
            System.out.println(dir);
            File[] filez = dir.listFiles();
            String[] namez = new String[filez.length];
            // Each name goes into the same index as its File, so the list shows entries in
            // listFiles order. The backward loop does not reverse anything.
            for(int i = filez.length-1; i >= 0; i--) {
                namez[i] = filez[i].getName();
            }
            // setListData replaces the whole list model, so names from an earlier directory never
            // remain.
            jList_File.setListData(namez);
        }
    }

    /**
     * Ends the JVM directly, in the same way as closing the window.
     */
    public void act_MItem_File_Exit(ActionEvent e) {
        System.exit(0);
    }

    public void act_MItem_Opt_SetEnv(ActionEvent e) {
    }

    public void jMenuItem4_actionPerformed(ActionEvent e) {
    }

    public void act_MItem_Help(ActionEvent e) {
    }

    public void jEditorPane1_mousePressed(MouseEvent e) {
    }

    public void act_jBtn_ExeSOO(ActionEvent e) {
    }
}
