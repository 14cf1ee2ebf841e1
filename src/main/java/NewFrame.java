import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Acts as the ActionListener for all of its buttons; clicks on labels go to separate
 * theMouseListener instances instead.
 */
class NewFrame extends JFrame implements ActionListener
{

	public static final String APP_ID = "Cprostheto8";

    /**
     * Launch settings read once from system properties and passed back unchanged to AppLauncher
     * whenever the frame exits; fromwhereLoader also decides whether the game opens at all.
     */
    private final int level, case1, page, choice, fromwhereLoader, userId;

    /**
     * Shared history reader and writer for the game; initialiseHistory creates its own HistoryData
     * for the reset write, but both write to the same per-user file.
     */
    public final HistoryData history = new HistoryData();
    public void readHistoryFile() { history.readhistoryfile(); }
    public void writeHistoryFile(int count) { history.writehistoryfile(count); }

   /**
    * Per-user history path, resolved under the Files folder by DataPaths; user 3 gets
    * Files/CData8/history3.txt.
    */
   String filenameSt;


   int counter;
   /**
    * Scale factors from the 1366 by 768 reference layout to the real frame, set by adjustscreen;
    * reference coordinates are multiplied by these before use.
    */
   float xpixel,ypixel;
   int fontSize;
   int xpos,ypos,xwidth,yheight;
   /**
    * Target icon size in pixels, overwritten by every findIconsizes call, so each group of
    * getScaledInstance calls has to follow its own findIconsizes call.
    */
   int xIconWidth,yIconHeight;
   int xpinakas,ypinakas,pinakaswidth,pinakasheight;
   int xpinakas2,ypinakas2,pinakas2width,pinakas2height;

   int xtable1,ytable1,tablewidth,tableheight;
   int xtable2,ytable2;
   int xflowers1,yflowers1,flowers1width,flowers1height;
   int xflowers2,yflowers2,flowers2width,flowers2height;

  int xteacher,yteacher,teacherwidth,teacherheight;
  /**
   * Operands of the previous round, used to stop the next pick from repeating the same item; while
   * they are 0, before the first round, no item is excluded.
   */
  int previousnum1,previousnum2;

   int screenW,screenH;
  float ratio;


/**
 * Per-item counts indexed 1 to 36 by item number, with index 0 unused; line k of the history file
 * belongs to index k.
 */
int [] tries=new int [37];
int [] successes=new int [37];

    int theNum;
    /**
     * Success rate per item, or the marker value 2 for an item that has never been tried.
     */
    float [] probabilitycorrect=new float [37];
    /**
     * Weighted pool of item numbers, filled from index 1; each item appears once per unit of
     * weight, so a uniform draw from the pool favours weak or rarely tried items.
     */
    int [] siratochoice=new int[2001];
    int numbertooperate;
    int previous1,previous2;
    int xnum1Label,xnum2Label,xanswerLabel,xplusLabel,xequalLabel,ynumLabel,yplusLabel,numLabelwidth,numLabelheight,plusLabelwidth,plusLabelheight;
    int xoperationPanel,yoperationPanel,operationPanelwidth,operationPanelheight;
    int number1ofOperation,number2ofOperation,thegivenanswer;
    /**
     * Maps first and second operand to item number 1 to 36; only cells with a first operand of 11
     * to 18, a second of 1 to 8 and a sum below 20 are filled, and the rest stay 0.
     */
    int[][] sirainfile=new int [20][10];
     /**
      * Reverse lookups from item number to the two operands and their sum, filled in the same loop
      * as sirainfile.
      */
     int [] num1ofOperation=new int [37];
     int [] num2ofOperation=new int [37];
     int [] rezultofNumbers=new int [37];

     /**
      * postowrite picks the slot that the answer buttons fill: 0 is the sum, 1 the tens slot of
      * the rewritten sum, 2 the rest slot, and -1 means no slot is chosen yet after entering write
      * mode. fromwhere is 1 on the choices screen and 2 once play starts.
      */
     int theRezult,postowrite,thesira,theinstruction,Level,fromwhere;
     /**
      * Text of the value placed in slot 0 (sum), 1 or 2, reset to "" when the slot is cleared; the
      * click handlers treat "" as an empty slot.
      */
     String [] stofposition= new String[3];

       JButton playb,exitb,homeb,teacherb,towriteb,instructions1b,instructions2b,instructions3b,historyb,newhistoryb;
       JButton[] button;
       /**
        * Number images 0 to 20, indexed by the number shown and loaded from the numberY, numberG
        * and numberR files; the same file is scaled to separate sizes for the answer buttons, the
        * operation slots, the hint above the arc and the side board.
        */
       Icon [] IconY,IconG,Icon2G,IconR,IconAddG,IconAddR,IconHelpG;
       Icon arc2Icon;
       ImageIcon blueIcon,lightblueIcon,speakingIcon,notspeakingIcon,circleWIcon,circledotIcon,byeIcon,playIcon,homeIcon,instructionsIcon,instructionsIcon1;
       ImageIcon pinakasIcon,pinakas2Icon,playerIcon,answersPanelIcon,tableIcon,flowers1Icon,flowers2Icon,teacherIcon,towriteIcon;
       ImageIcon [] numberIcon;
       ImageIcon numbersIcon,equalIcon,plusIcon,minusIcon,answerIcon,whitenullIcon;
       ImageIcon equalOfHelpIcon,plusOfHelpIcon,answerOfHelpIcon,numbersOfHelpIcon,generalIcon,pinkIcon,TextLabelIcon,infoLabelIcon,totalchoiceIcon;

       JLabel infoLabel,textinfoLabel,speakingLabel,notspeakingLabel,circle1Label,circle2Label,explainLabel;
       JPanel explainPanel;
       JLabel  pinakasLabel,pinakas2Label;
       JLabel table1Label,table2Label,flowers1Label,flowers2Label;
       JLabel TittleLabel;
       JLabel [] lineofTittleLabel;
       JLabel TextLabel;
       JLabel [] lineofTextLabel;
       JLabel [] numberLabel,numbersLabel,numsuccessLabel;
       JLabel[][] backImageLabel;
       JLabel[][] ImageLabel;
       JLabel num1OfOperationLabel, plusOfOperationLabel, num2OfOperationLabel, equalOfOperationLabel;
       JLabel bnum1OfOperationLabel, bplusOfOperationLabel, bnum2OfOperationLabel, bequalOfOperationLabel, answerOfOperationLabel;
       JLabel num1OfHelp1Label, plusOfHelp1Label, num2OfHelp1Label,equalOfHelp1Label,answerOfHelp1Label;
       JLabel num1lastLabel,num2alastLabel,num2blastLabel,plus1lastLabel,operation2lastLabel,equallastLabel,arc2Label;
       JLabel[] totalchoiceLabel, texttotalchoiceLabel;

       JPanel historyPanel;
       JPanel[] numberPanel;
       JPanel operationPanel;
       JPanel[] numbersPanel,successPanel,triesPanel,numsuccessPanel;
       JPanel backgroundPanel;
       JLabel wallPanelLabel,floorPanelLabel,answersPanelLabel;


       /**
        * hastakenhelp is set only by the teacher button, and once set a correct answer is no
        * longer counted as a success; firsttime lets the spoken prompt play once per frame.
        */
       boolean hastakenhelp,firsttime;
       /**
        * Per-slot flag that the last value in that slot was wrong, so selecting another slot
        * leaves the red value in place.
        */
       boolean [] iswrong=new boolean [3];
       /**
        * wait blocks answers, help and instructions while a thread runs; towrite marks write mode,
        * answerisgiven records that an answer was tried this round, teacheracted that the help
        * labels are on screen, and withsound the sound choice.
        */
       boolean  wait, towrite,answerisgiven,teacheracted,withsound;

       /**
        * Scanner shared with HistoryData.openfileRead and readRecords; it is null while no file is
        * open.
        */
       Scanner input;

    /**
     * Builds the whole frame once, and later screen changes only move components. adjustscreen has
     * to run before any position or icon size is computed, because those read xpixel and ypixel.
     */
    public NewFrame()
    {


        // A missing property defaults to 0; a non-numeric value makes parseInt throw
        // NumberFormatException out of the constructor.
        level = Integer.parseInt(System.getProperty("lvl", "0"));
        case1 = Integer.parseInt(System.getProperty("case", "0"));
        page = Integer.parseInt(System.getProperty("page", "0"));
        choice = Integer.parseInt(System.getProperty("choice", "0"));
        fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
        userId = Integer.parseInt(System.getProperty("usr", "0"));
        filenameSt = "CData8/history" + Integer.toString(userId) + ".txt";

        fromwhere = 1;

        // Closing goes through the listener below, which returns to the launcher for both
        // fromwhere values 1 and 2 and ignores exceptions from that call.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);




        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                switch (fromwhere) {
                    case 1:
                try {

                    AppLauncher.returnToEnLoaderAndExit(Cprostheto8.class, level, case1, page, choice, fromwhereLoader,userId);
                }
                catch(Exception e){}
                        break;
                case 2:
                try {
                    AppLauncher.returnToEnLoaderAndExit(Cprostheto8.class, level, case1, page, choice, fromwhereLoader,userId);
                }
                catch(Exception e){}
                        break;
                }
            }
        });


      // Height-to-width ratio of the 1366 by 768 reference layout; adjustscreen sets it again.
      ratio =0.56222546f;
      adjustscreen(); //finds the frame size and the pixel scale for this screen

      //POSITIONS AND SIZES OF THE BACKGROUND PICTURES
      xpinakas=(int)(40*xpixel);
      ypinakas=(int)(60*ypixel);
      pinakaswidth=(int)(1020*xpixel);
      pinakasheight=(int)(283*ypixel);

      xpinakas2=(int)(1060*xpixel);
      ypinakas2=(int)(65*ypixel);
      pinakas2width=(int)(280*xpixel);
      pinakas2height=(int)(260*ypixel);



      xteacher=(int)(2*xpixel);
      yteacher=(int)(160*ypixel);
      teacherwidth=(int)(50*xpixel);
      teacherheight=(int)(50*ypixel);

      xtable1=(int)(120*xpixel);
      ytable1=(int)(450*ypixel);
      xtable2=(int)(1000*xpixel);
      ytable2=(int)(450*ypixel);

      tablewidth=(int)(250*xpixel);
      tableheight=(int)(250*ypixel);

      xflowers1=(int)(165*xpixel);
      yflowers1=(int)(330*ypixel);
      flowers1width=(int)(150*xpixel);
      flowers1height=(int)(177*ypixel);

      xflowers2=(int)(1020*xpixel);
      yflowers2=(int)(330*ypixel);
      flowers2width=(int)(193*xpixel);
      flowers2height=(int)(177*ypixel);

      xnum1Label=(int)(220*xpixel);//for the operation with the first number
      xnum2Label=(int)(325*xpixel);
      xanswerLabel=(int)(440*xpixel);
      xplusLabel=(int)(275*xpixel);
      xequalLabel=(int)(385*xpixel);
      ynumLabel=(int)(163*ypixel);//for the operation
      yplusLabel=(int)(165*ypixel);
      numLabelwidth=(int)(50*xpixel);
      numLabelheight=(int)(42*ypixel);
      plusLabelwidth=(int)(45*xpixel);
      plusLabelheight=(int)(38*ypixel);
      // The sum row sits on a 290 by 60 unit panel starting at 210,155; write mode and the teacher
      // help widen it to 630 units.
      xoperationPanel=(int)(210*xpixel);
      yoperationPanel=(int)(155*ypixel);
      operationPanelwidth=(int)(290*xpixel);
      operationPanelheight=(int)(60*ypixel);

    // Numbers the 36 items in rows: 11+1 to 11+8 are items 1 to 8, 12+1 to 12+7 are items 9 to 15,
    // and so on up to 18+1 as item 36. The sum test keeps num2 at 8 or less, so it fits the second
    // dimension of sirainfile.
    int sira=0;
    for (int num1=11;num1<19;num1++)
        for (int num2=1;num2<20;num2++)
            {if(num1+num2<20)
            {
                sira++;
                sirainfile[num1][num2]=sira;
                num1ofOperation[sira]=num1;
                num2ofOperation[sira]=num2;
                rezultofNumbers[sira]=num1+num2;
            }
       }


    // With a null layout, each added component keeps a zero size and stays invisible until it is
    // given bounds, so showing the frame this early displays nothing stray.
    setVisible(true);
    setSize(screenW, screenH);
    setLayout(null);

    // blueIcon
    findIconsizes(1400,800);

    // Wall and floor images are scaled to a 1400 by 800 unit box; screenForPlay gives the labels
    // smaller bounds, so each label shows only part of its image.
    blueIcon = new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    lightblueIcon = new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(250,30);
    infoLabelIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(50,50);

    speakingIcon= new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    notspeakingIcon= new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));


    findIconsizes(30,30);

    circleWIcon= new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    circledotIcon= new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    pinakasIcon= new ImageIcon(new ImageIcon("Files/Pic/pinakas.gif").getImage().getScaledInstance(pinakaswidth, pinakasheight,Image.SCALE_SMOOTH));
    pinakas2Icon= new ImageIcon(new ImageIcon("Files/Pic/pinakas2a.gif").getImage().getScaledInstance(pinakas2width, pinakas2height,Image.SCALE_SMOOTH));

    teacherIcon= new ImageIcon(new ImageIcon("Files/Pic/teacher2a.gif").getImage().getScaledInstance(teacherwidth, teacherheight,Image.SCALE_SMOOTH));

    towriteIcon= new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(teacherwidth, teacherheight,Image.SCALE_SMOOTH));

    tableIcon= new ImageIcon(new ImageIcon("Files/Pic/table.gif").getImage().getScaledInstance(tablewidth, tableheight,Image.SCALE_SMOOTH));
    flowers1Icon= new ImageIcon(new ImageIcon("Files/Pic/flowers1.gif").getImage().getScaledInstance(flowers1width, flowers1height,Image.SCALE_SMOOTH));
    flowers2Icon= new ImageIcon(new ImageIcon("Files/Pic/flowers2.gif").getImage().getScaledInstance(flowers2width, flowers2height,Image.SCALE_SMOOTH));


    // Sized to the 685 by 110 unit area that writeaddition places behind the answer buttons.
    findIconsizes(685,110);

    answersPanelIcon= new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(55,45);

    byeIcon= new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    playIcon= new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    homeIcon= new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    instructionsIcon1= new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(50,40);

    instructionsIcon= new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(800,283);

    findIconsizes(700,70);

    pinkIcon= new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(600,70);

    TextLabelIcon= new ImageIcon(new ImageIcon("Files/Pic/textlabel.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    totalchoiceIcon= new ImageIcon(new ImageIcon("Files/Pic/textlabel.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    // Index equals the number on the image; four sizes of the same numberG file serve buttons,
    // operation slots, the hint and the side board.
    IconY = new Icon [21];
    IconG = new Icon [21];
    Icon2G = new Icon [21];
    IconR = new Icon [21];
    IconAddG = new Icon [21];
    IconAddR = new Icon [21];
    IconHelpG = new Icon [21];
    numberIcon = new ImageIcon [21];
    for(int i=0;i<21;i++)
    { String green = "Files/Pic/numberG" + i + ".gif";
      String red = "Files/Pic/numberR" + i + ".gif";
      findIconsizes(54,40);
      IconY[i] = new ImageIcon(new ImageIcon("Files/Pic/numberY" + i + ".gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
      IconG[i] = new ImageIcon(new ImageIcon(green).getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
      IconR[i] = new ImageIcon(new ImageIcon(red).getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(50,42);
      IconAddG[i] = new ImageIcon(new ImageIcon(green).getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
      IconAddR[i] = new ImageIcon(new ImageIcon(red).getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(60,47);
      Icon2G[i] = new ImageIcon(new ImageIcon(green).getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(40,32);
      IconHelpG[i] = new ImageIcon(new ImageIcon(green).getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    }

    findIconsizes(45,37);

    plusIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    minusIcon = new ImageIcon(new ImageIcon("Files/Pic/minus.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    equalIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(50,42);
    // answerIcon marks the slot waiting for input, and whitenullIcon marks an empty slot that is
    // not selected in write mode.
    answerIcon = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    whitenullIcon = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    findIconsizes(40,32);
    plusOfHelpIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    equalOfHelpIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));

    playb = new JButton(playIcon);
    exitb = new JButton(byeIcon);
    homeb = new JButton(homeIcon);
    instructions1b = new JButton (instructionsIcon);
    instructions2b = new JButton (instructionsIcon);
    instructions3b = new JButton (instructionsIcon1);
    // Answer buttons indexed by the value they enter; play lays out and grades indexes 1 to 20.
    button = new JButton [21];
    for(int i=0;i<21;i++)
    {
    button[i] = new JButton(IconY[i]);
    }

     // Font sizes scale with xpixel in the same way as positions, so 18 units becomes 25 points at
     // an xpixel of 1.406.
     int fontSize=(int)(18*xpixel);
     historyb = new JButton ("HISTORY");
     historyb.setFont(new Font("Serif", Font.PLAIN,fontSize));
     historyb.setForeground(Color.blue);
     historyb.addActionListener(this);

     newhistoryb = new JButton ("CLEAR HISTORY");
     newhistoryb.setFont(new Font("Serif", Font.PLAIN,fontSize));
     newhistoryb.addActionListener(this);
     newhistoryb.setForeground(Color.blue);
     newhistoryb.addActionListener(this);




    speakingLabel=new JLabel(speakingIcon);
    notspeakingLabel=new JLabel(notspeakingIcon);

    // Two radio-style circles: a dot on circle1 means sound on and a dot on circle2 means sound
    // off; theMouseListener swaps the icons and sets withsound.
    circle2Label=new JLabel(circleWIcon);
    withsound=true;
    circle1Label=new JLabel(circledotIcon);
    numberPanel = new JPanel[21];
    numberLabel =new JLabel[21];

    numbersPanel= new JPanel[37];
    numbersLabel =new JLabel[37];
    numsuccessPanel= new JPanel[37];
    numsuccessLabel =new JLabel[37];
    successPanel= new JPanel[37];
    triesPanel= new JPanel[37];
    // numberLabel[n] shows n at the 60 by 47 size; teachermethod moves one of them into view above
    // the arc.
    for(int i=1;i<21;i++)
    {
        numberPanel[i]=new JPanel();
        numberPanel[i].setSize((int)(70*xpixel),(int)(60*ypixel));
        numberPanel[i].setBackground(Color.green);
        numberLabel[i] = new JLabel(Icon2G[i]);
        numberPanel[i].add(numberLabel[i]);
    }
    findIconsizes(120,30);
    arc2Icon = new ImageIcon(new ImageIcon("Files/Pic/thearc2.gif").getImage().getScaledInstance(xIconWidth, yIconHeight,Image.SCALE_SMOOTH));
    arc2Label = new JLabel(arc2Icon);

    fontSize=(int)(24*xpixel);
    // Text cells for the history table, one pair per item 1 to 36: the operands and the successes
    // / tries count, both positioned by displayHistory.
    for(int i=1;i<37;i++)
    {
        numbersLabel[i]=new JLabel();
        numbersLabel[i].setForeground(Color.blue);
        numbersLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
        numbersLabel[i].setVerticalAlignment(SwingConstants.CENTER);
        numbersLabel[i].setFont(new Font("Serif", Font.BOLD,fontSize));
        numsuccessLabel[i]=new JLabel();
        numsuccessLabel[i].setForeground(Color.blue);
        numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
        numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
        numsuccessLabel[i].setFont(new Font("Serif", Font.BOLD,fontSize));
    }

    // numbersPanel and numsuccessPanel are yellow backings for the two text cells; triesPanel is
    // the full 350 unit bar, and successPanel is the green part that displayHistory draws over it.
    for(int i=1;i<37;i++)
    {
        numbersPanel[i]=new JPanel();
        numbersPanel[i].setSize((int)(100*xpixel),(int)(40*ypixel));
        numbersPanel[i].setBackground(Color.yellow);
        numsuccessPanel[i]=new JPanel();
        numsuccessPanel[i].setSize((int)(150*xpixel),(int)(50*ypixel));
        numsuccessPanel[i].setBackground(Color.yellow);

        successPanel[i]=new JPanel();
        triesPanel[i]=new JPanel();
        triesPanel[i].setSize((int)(350*xpixel),(int)(50*ypixel));

        successPanel[i].setSize((int)(350*xpixel),(int)(50*ypixel));
        successPanel[i].setBackground(Color.green);
        triesPanel[i].setBackground(Color.yellow);
    }


    pinakasLabel = new JLabel(pinakasIcon);
    pinakas2Label = new JLabel(pinakas2Icon);
    teacherb = new JButton(teacherIcon);
    towriteb = new JButton(towriteIcon);

    table1Label = new JLabel(tableIcon);
    table2Label = new JLabel(tableIcon);
    flowers1Label = new JLabel(flowers1Icon);
    flowers2Label = new JLabel(flowers2Icon);

    backgroundPanel = new JPanel();
    historyPanel = new JPanel();

    wallPanelLabel = new JLabel(lightblueIcon);
    floorPanelLabel = new JLabel(blueIcon);

    infoLabel = new JLabel(infoLabelIcon);
    textinfoLabel= new JLabel ();

    fontSize=(int)(18*xpixel);
    textinfoLabel = new JLabel ("CHOOSE RESULT");

    textinfoLabel.setFont(new Font("Serif", Font.PLAIN,fontSize));
    textinfoLabel.setForeground(Color.blue);
    textinfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    textinfoLabel.setVerticalAlignment(SwingConstants.CENTER);

    explainPanel=new JPanel();
    explainPanel.setSize((int)(150*xpixel),(int)(30*ypixel));

    fontSize=(int)(15*xpixel);
    explainLabel=new JLabel("SUCC. / TRIES");
    explainLabel.setFont(new Font("Serif", Font.BOLD,fontSize));
    explainLabel.setHorizontalAlignment(SwingConstants.CENTER);
    explainLabel.setVerticalAlignment(SwingConstants.CENTER);
    explainLabel.setForeground(Color.blue);

    // Pink title background; its two text lines are added to the frame before it, so they are
    // painted over it.
    TittleLabel=new JLabel(pinkIcon);
    lineofTittleLabel=new JLabel [3];
    for(int i=1;i<3;i++)
        {
         fontSize=(int)(20*xpixel);
         lineofTittleLabel[i]=new JLabel();
         lineofTittleLabel[i].setForeground(Color.blue);
         lineofTittleLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
         lineofTittleLabel[i].setVerticalAlignment(SwingConstants.CENTER);
         lineofTittleLabel[i].setFont(new Font("Serif", Font.BOLD,fontSize));
       }


    lineofTittleLabel[1].setText("ADDITION OF THE  NUMBERS 1-8 TO 11-18");
    lineofTittleLabel[2].setText("WHEN THE RESULT IS LESS THAN 20");

    TextLabel=new JLabel(pinkIcon);
    lineofTextLabel=new JLabel [3];
    for(int i=1;i<3;i++)
        {
         fontSize=(int)(20*xpixel);
         lineofTextLabel[i]=new JLabel();
         lineofTextLabel[i].setForeground(Color.blue);
         lineofTextLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
         lineofTextLabel[i].setVerticalAlignment(SwingConstants.CENTER);
         lineofTextLabel[i].setFont(new Font("Serif", Font.BOLD,fontSize));
       }

    lineofTextLabel[1].setText("IN THIS PROGRAM, HELP WILL WRITE THE ");
    lineofTextLabel[2].setText("FIRST NUMBER USING 10.");

    // Four range selectors for the history table; clicking the text of selector i passes i to
    // displayHistory as the range number.
    totalchoiceLabel = new JLabel[5];

    for(int i=1;i<5;i++)
    {
        totalchoiceLabel[i]=new JLabel(totalchoiceIcon);

    }

    texttotalchoiceLabel = new JLabel[5];

    for(int i=1;i<5;i++)
    {
        texttotalchoiceLabel[i]=new JLabel();
        fontSize=(int)(20*xpixel);
        texttotalchoiceLabel[i].setForeground(Color.blue);
        texttotalchoiceLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
        texttotalchoiceLabel[i].setVerticalAlignment(SwingConstants.CENTER);
        texttotalchoiceLabel[i].setFont(new Font("Serif", Font.BOLD,fontSize));

    }
    texttotalchoiceLabel[1].setText("12-15");
    texttotalchoiceLabel[2].setText("16-17");
    texttotalchoiceLabel[3].setText("18");
    texttotalchoiceLabel[4].setText("19");


    operationPanel = new JPanel();
    operationPanel.setSize((int)(500*xpixel),(int)(180*ypixel));
    operationPanel.setBackground(Color.magenta);

    num1OfOperationLabel = new JLabel();
    num2OfOperationLabel = new JLabel();
    plusOfOperationLabel = new JLabel();
    equalOfOperationLabel = new JLabel();
    answerOfOperationLabel = new JLabel();

    num1OfHelp1Label = new JLabel();
    num2OfHelp1Label = new JLabel();
    plusOfHelp1Label = new JLabel();
    answerOfHelp1Label = new JLabel();
    equalOfHelp1Label = new JLabel();
    plusOfOperationLabel.setIcon(plusIcon);
    equalOfOperationLabel.setIcon(equalIcon);
    answerOfOperationLabel.setIcon(answerIcon);
    plusOfHelp1Label.setIcon(plusOfHelpIcon);
    equalOfHelp1Label.setIcon(equalOfHelpIcon);
    answerOfHelp1Label.setIcon(answerOfHelpIcon);

    bnum1OfOperationLabel = new JLabel();
    bnum2OfOperationLabel = new JLabel();
    bplusOfOperationLabel = new JLabel();
    bequalOfOperationLabel = new JLabel();
    bplusOfOperationLabel.setIcon(plusIcon);
    bequalOfOperationLabel.setIcon(equalIcon);

    num1lastLabel = new JLabel();
    num2alastLabel = new JLabel();
    num2blastLabel = new JLabel();
    bplusOfOperationLabel = new JLabel(plusIcon);
    equallastLabel = new JLabel(equalIcon);
    plus1lastLabel = new JLabel(plusIcon);
    operation2lastLabel = new JLabel(plusIcon);
    num1lastLabel = new JLabel();
    num2alastLabel = new JLabel();
    num2blastLabel = new JLabel();

    answersPanelLabel = new JLabel(answersPanelIcon);



    // Components are added front to back: with a null layout, Swing paints children added earlier
    // on top of those added later. Only numberLabel 1 to 19 are added here, and the hint never
    // needs more than 9.
    for(int i=1;i<20;i++)
    {
      add(numberLabel[i]);
    }

    add(playb);
     playb.addActionListener(this);
    add(exitb);
     exitb.addActionListener(this);
    add(homeb);
    homeb.addActionListener(this);
    add(instructions1b);
    instructions1b.addActionListener(this);
    add(instructions2b);
    instructions2b.addActionListener(this);
    add(instructions3b);
    instructions3b.addActionListener(this);
    teacherb.addActionListener(this);
    towriteb.addActionListener(this);
    add(textinfoLabel);
    add(infoLabel);
    add(speakingLabel);
    add(notspeakingLabel);
    add(circle1Label);

    circle1Label.addMouseListener(new theMouseListener());
    add(circle2Label);

    circle2Label.addMouseListener(new theMouseListener());
    add(num1OfOperationLabel);
    add(num2OfOperationLabel);
    add(plusOfOperationLabel);
    add(equalOfOperationLabel);
    add(answerOfOperationLabel);
    // Clicking the answer slot, or either write-mode slot below, chooses which slot the answer
    // buttons fill next.
    answerOfOperationLabel.addMouseListener(new theMouseListener());
    add(bnum1OfOperationLabel);
    add(bnum2OfOperationLabel);
    add(bplusOfOperationLabel);
    add(bequalOfOperationLabel);
    add(num1OfHelp1Label);
    add(num2OfHelp1Label);
    add(plusOfHelp1Label);
    add(equalOfHelp1Label);
    add(answerOfHelp1Label);
    add(equallastLabel);
    add(plus1lastLabel);
    add(operation2lastLabel);
    add(num1lastLabel);
    num1lastLabel.addMouseListener(new theMouseListener());
    add(num2alastLabel);
    num2alastLabel.addMouseListener(new theMouseListener());
    add(num2blastLabel);

    // actionPerformed finds value i for a pressed button by comparing the event source with each
    // button.
    for(int i=0;i<21;i++)
    {
    add(button[i]);
    button[i].addActionListener(this);
    }
    for(int i=1;i<20;i++)
    {
      add(numberPanel[i]);
    }
    add(arc2Label);
    add(operationPanel);
    add(answersPanelLabel);
    for(int i=1;i<37;i++)
    {
        add(numbersLabel[i]);
        add(numbersPanel[i]);
        add(numsuccessLabel[i]);
        add(numsuccessPanel[i]);
        add(successPanel[i]);
        add(triesPanel[i]);
    }
    add(historyb);
    add(newhistoryb);
    add(explainLabel);
    add(explainPanel);
    for(int i=1;i<3;i++)
    {
        add(lineofTittleLabel[i]);
    }
    for(int i=1;i<3;i++)
    {
        add(lineofTextLabel[i]);
    }
    add(TittleLabel);
    add(TextLabel);

    add(circle1Label);
    circle1Label.addMouseListener(new theMouseListener());
    add(circle2Label);
    circle2Label.addMouseListener(new theMouseListener());

    // Clicking a range text opens that part of the history table through theMouseListener.
    for(int i=1;i<5;i++)
    {
        add(texttotalchoiceLabel[i]);
        texttotalchoiceLabel[i].addMouseListener(new theMouseListener());
    }

    for(int i=1;i<5;i++)
    {
    add(totalchoiceLabel[i]);
    }

    add(backgroundPanel);
    add(historyPanel);
    add(teacherb);
    add(towriteb);
    add(flowers1Label);
    add(flowers2Label);
    add(table1Label);
    add(table2Label);
    add(pinakasLabel);
    add(pinakas2Label);


    // Added last so they are painted beneath everything else; a component added after these would
    // be hidden under the full-frame wall and floor images.
    add(wallPanelLabel);
    add(floorPanelLabel);


  // Only launcher codes 7 and 4 open the game; any other code returns control to AppLauncher
  // straight away.
  if(fromwhereLoader != 7 &fromwhereLoader != 4)
    {
    try {

        AppLauncher.returnToEnLoaderAndExit(Cprostheto8.class, level, case1, page, choice, fromwhereLoader,userId);
        }
     catch(Exception e) {     }
     }
    else
    {
        // Choices screen with play, exit and the sound selector along the top edge; firsttime arms
        // the one-time spoken prompt in writeaddition.
        screenForChoices();
        findtheposition(20,0,60,50);
        playb.setBounds(xpos,ypos,xwidth,yheight);

        findtheposition(85,0,60,50);
        exitb.setBounds(xpos,ypos,xwidth,yheight);

        findtheposition(250,0,50,50);
        speakingLabel.setBounds(xpos,ypos,xwidth,yheight);

        findtheposition(310,10,30,30);
        circle1Label.setBounds(xpos,ypos,xwidth,yheight);

        findtheposition(350,0,50,50);
        notspeakingLabel.setBounds(xpos,ypos,xwidth,yheight);

        findtheposition(410,10,30,30);
        circle2Label.setBounds(xpos,ypos,xwidth,yheight);
        firsttime=true;

    }

}



    /**
     * Fits an area with the 1366 by 768 shape onto the screen and derives the scale factors. A
     * screen wider than that shape is limited by its height, and a narrower or equal one by its
     * width; in both cases the height is then cut to 96 percent. For 1920 by 1080, 1080/1920 =
     * 0.5625 is not below 0.5622, so width decides: screenW is 1920, screenH is (int)(0.5622*1920)
     * = 1079 and then 1035, giving an xpixel of 1.406 and a ypixel of 1.348.
     */
    public void adjustscreen()
    {
       ratio =0.56222546f;
       Dimension screenSize=
       Toolkit.getDefaultToolkit().getScreenSize();
       int widthSt = screenSize.width;
       int heightSt = screenSize.height;
       float myratio = (float)heightSt/widthSt;

       // Inverse of ratio, so a height-limited frame keeps the reference width-to-height shape.
       float cratio =1.7786459f;
       if(myratio<ratio)
       {
           screenH=heightSt;
           screenW=(int)(cratio*screenH);
           double factor=0.96;
           screenH=(int)(factor*screenH);
           xpixel = screenW/(1366.0f);
           ypixel = screenH/(768.0f);
       }
             else
       {
           screenW=widthSt;
           screenH=(int)(ratio*screenW);
           double factor=0.96;
           screenH=(int)(factor*screenH);
           xpixel = screenW/(1366.0f);
           ypixel = screenH/(768.0f);
       }


    }


    /**
     * Dispatches on the event source. The handlers are tested one after another rather than as
     * else-if, and the instruction, answer, teacher and write handlers run only while wait is
     * false.
     */
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Shows the four range selectors; the table itself appears only after one of them is
        // clicked. For a new user, readHistoryFile also creates a zeroed file.
        if(evt.getSource()==historyb)
        {

            cleartotals();
            clearHistoryDisplay(1);
            readHistoryFile();
            findtheposition(690,70,250,30);
            infoLabel.setBounds(xpos,ypos,xwidth,yheight);
            textinfoLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(870,65,80,35);
            // Selectors are 90 units apart, starting 90 units right of 870, so they sit at 960,
            // 1050, 1140 and 1230 units, each 80 wide.
            for(int i=1;i<5;i++)
            {
                totalchoiceLabel[i].setBounds(xpos+(int)(90*i*xpixel),ypos,xwidth,yheight);
                texttotalchoiceLabel[i].setBounds(xpos+(int)(90*i*xpixel),ypos,xwidth,yheight);
            }
        }
        // Zeroes the counts and rewrites the file as 36 zero records.
        if(evt.getSource()==newhistoryb)
        {
            cleartotals();
            clearHistoryDisplay(1);
            initialiseHistory(2);
        }

        // Setting fromwhere to 2 is read by the close handler. playb and homeb stay disabled until
        // clearScreenOfplay1 enables them again after a correct answer.
        if(evt.getSource()==playb)
        {
            fromwhere=2;
            clearScreenOfplay();
            screenForPlay();
            playb.setEnabled(false);
            homeb.setEnabled(false);
        }
        if (evt.getSource()==homeb)
        {
            fromwhere=1;
            screenForChoices();
        }

        if(evt.getSource()==exitb)
        {
        try {
            AppLauncher.returnToEnLoaderAndExit(Cprostheto8.class, level, case1, page, choice, fromwhereLoader,userId);

        }
        catch(Exception e) {     }
      }
        // The three instruction buttons share one runnable, and theinstruction tells it which
        // recording to play. wait is set before the thread starts, so a second click is ignored
        // until the thread clears it.
        if (!wait)
            {
                if(evt.getSource()==instructions1b)
                    {
                        wait=true;
                        theinstruction=1;
                        giveinstructions giveinstructions=new giveinstructions();
                        new Thread (giveinstructions).start();
                    }
            }
        if (!wait)
            {
                if(evt.getSource()==instructions2b)
                    {
                        wait=true;
                        theinstruction=2;
                        giveinstructions giveinstructions=new giveinstructions();
                        new Thread (giveinstructions).start();
                    }
            }
        if (!wait)
            {
                if(evt.getSource()==instructions3b)
                    {
                        wait=true;
                        theinstruction=3;
                        giveinstructions giveinstructions=new giveinstructions();
                        new Thread (giveinstructions).start();
                    }
            }
        if (!wait)
        {
        for(int i=1;i<21;i++)
        {

           if(evt.getSource()==button[i])
               {
                // Sum slot: any choice sets answerisgiven. For 13+4, theRezult is 17, so pressing
                // 17 turns the slot green and starts ending, while pressing 16 shows a red 16 and
                // records a failed try for item 19. A correct answer counts as a success only if
                // the teacher was not used; a wrong one is always recorded and leaves the round
                // open.
                if(postowrite == 0)
                    {
                        answerisgiven=true;
                        thegivenanswer=i;
                    if (i==theRezult)
                        {
                            playb.setEnabled(false);
                            homeb.setEnabled(false);

                            answerOfOperationLabel.setIcon(IconAddG[i]);

                            ending ending=new ending ();
                            new Thread (ending).start();
                            if(!hastakenhelp)
                            {
                                Dealwritehistoryfile(1,sirainfile[number1ofOperation][number2ofOperation]);
                            }


                      }
                    if (i!=theRezult)
                        {
                            iswrong[0]=true;
                            stofposition[0]=Integer.toString(i);
                            answerOfOperationLabel.setIcon(IconAddR[i]);
                            Dealwritehistoryfile(2,sirainfile[number1ofOperation][number2ofOperation]);
                            wrongAnswerAction wrongAnswerAction=new wrongAnswerAction ();
                            new Thread (wrongAnswerAction).start();

                        }
                }
                // First write-mode slot: 10 is the only value accepted, whatever the sum. No
                // history is written for write-mode slots.
                if(postowrite == 1)
                {
                    stofposition[1]=Integer.toString(i);
                    if(i==10)
                    {
                        num1lastLabel.setIcon(IconAddG[i]);
                    }
                    else
                    {
                      num1lastLabel.setIcon(IconAddR[i]);
                      iswrong[1]=true;
                    }
                }
                // Second write-mode slot expects the first number minus 10, so for 14+3 the value
                // 4 turns green and the arc under 4 + 3 appears; a wrong value hides the arc.
                if(postowrite == 2)
                {
                    stofposition[2]=Integer.toString(i);
                if(i==number1ofOperation-10)
                    {
                       num2alastLabel.setIcon(IconAddG[i]);
                       findtheposition(575,140,120,30);
                       arc2Label.setBounds(xpos,ypos,xwidth,yheight);
                    }
                else
                    {
                        num2alastLabel.setIcon(IconAddR[i]);
                       arc2Label.setBounds(-1000, 0, 0, 0);
                        iswrong[2]=true;
                    }
                }
            }
       }
}
        if(!wait)
        {
        // The answer slot goes back to its waiting icon before the thread runs, and hastakenhelp
        // is set so this round can no longer count as a success.
        if(evt.getSource()==teacherb)
        {
            towrite=false;
            answerOfOperationLabel.setIcon(answerIcon);
            wait=true;
            teachermethod teachermethod=new teachermethod ();
            new Thread (teachermethod).start();
            hastakenhelp=true;
         }
        }
        if(!wait)
        {
        // Write mode, where the child builds 10 + rest + second number. Answer buttons stay
        // disabled and postowrite stays -1 until a slot is clicked; the second number is filled in
        // already, and the sum slot moves to 780 units at the end of the longer row. This path
        // does not set hastakenhelp.
        if(evt.getSource()==towriteb)
            {
                towrite=true;
                clearteacheraction();
                buttonsnotenabled();
                answerOfOperationLabel.setIcon(whitenullIcon);
                arc2Label.setBounds(-1000, 0, 0, 0);

                // Hides hint numbers 1 to 10, which covers any hint placed by teachermethod, since
                // those never exceed 9.
                for(int i=1;i<11;i++)
                {
                    numberLabel[i].setBounds(-1000, 0, 0, 0);
                }
                postowrite=-1;


                // The operation panel widens to 630 reference units to fit the five-term row.
                operationPanel.setBounds(xoperationPanel,yoperationPanel,(int)(630*xpixel),operationPanelheight);
                instructions3b.setEnabled(true);


                answerOfOperationLabel.setBounds(-1000, ynumLabel,numLabelwidth,numLabelheight);
                 //num1lastLabel
                findtheposition(440,165,50,42);
                num1lastLabel.setIcon(whitenullIcon);
                num1lastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(500,165,45,38);
                plus1lastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(550,165,50,42);
                num2alastLabel.setIcon(whitenullIcon);
                num2alastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(610,165,45,38);
                operation2lastLabel.setBounds(xpos,ypos,xwidth,yheight);
                operation2lastLabel.setIcon(plusIcon);
                findtheposition(665,165,50,42);
                num2blastLabel.setIcon(IconAddG[number2ofOperation]);
                num2blastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(725,165,45,38);
                equallastLabel.setBounds(xpos,ypos,xwidth,yheight);
                answerOfOperationLabel.setBounds((int)(780*xpixel), ynumLabel,numLabelwidth,numLabelheight);

             }

        }


    }


    /**
     * Converts a reference-layout rectangle into pixels held in xpos, ypos, xwidth and yheight,
     * which callers read straight after, so each result lasts only until the next call. With
     * xpixel 1.406 and ypixel 1.348, (690,70,250,30) becomes 969,94,351,40.
     */
    public void findtheposition( int x, int y, int xw, int yh)
    {
      xpos=(int)(x*xpixel);
      ypos=(int)(y*ypixel);
      xwidth=(int)(xw*xpixel);
      yheight=(int)(yh*ypixel);

    }

    /**
     * Same scaling for image sizes; the result stays in xIconWidth and yIconHeight until the next
     * call.
     */
    public void findIconsizes(int w, int h)
    {
        xIconWidth=(int)(w*xpixel);
        yIconHeight=(int)(h*ypixel);
    }

    /**
     * Returns true when i equals either i1 or i2; the single bar evaluates both comparisons but
     * gives the same result as ||.
     */
    public boolean isnotperfect(int i,int i1,int i2)
    {
        boolean notperfect=false;
        if(i==i1 | i == i2)
            notperfect=true;
        return notperfect;
    }

    /**
     * Picks the next item by a weighted draw built from the history counts. A tried item gets 2
     * entries, plus 10 times its failure rate, plus 10 times its shortfall in tries against the
     * most-tried item; an untried item gets 15. For example, 1 success in 3 tries with a maximum
     * of 6 tries gives 2 + 6 + 5 = 13 entries, while 6 of 6 at the maximum gives 2. No item gets
     * fewer than 2 entries, so every item stays reachable.
     */
    public void thenumbersToAdd()
    {
     history.readhistoryfile();
     int maxtries=0;
     for (int i=1;i<37;i++)
        if(maxtries<tries[i])
            maxtries=tries[i];

    float [] triesratio=new float [37];
    for(int i=1;i<37;i++)
    {
        // When nothing has been tried at all, every ratio is 1, so the shortfall share adds
        // nothing.
        if(maxtries>0)
        triesratio[i]=(float)tries[i]/maxtries;
        else
        triesratio[i]=1;
    }




    for(int i=1;i<37;i++)
    {
        probabilitycorrect[i]=2;
        if(tries[i]>0)
            probabilitycorrect[i]=(float)successes[i]/tries[i];
    }
    // Clears the pool. A tried item takes at most 21 entries and an untried one 15, so 36 items
    // need at most 756 of the 2000 places.
    for(int i=1;i<2000;i++)
         siratochoice[i]=0;

    int counter=0;
    for(int i=1;i<37;i++)
     {
       if(probabilitycorrect[i]!=2)//already tested
       {
         // The (int) cast truncates, so 1 success in 3 gives 10 * 0.667 = 6.67, which counts as 6,
         // for 8 entries in all.
         int slots=2+(int)(10*(1-probabilitycorrect[i]));
         for(int j=1;j<slots+1;j++)
             siratochoice[counter+j]=i;
         counter=counter+slots;
         // Shortfall share: the most-tried item adds 0 here, and an item with half as many tries
         // adds 5.
         slots=(int)(10*(1-triesratio[i]));
         for(int j=1;j<slots+1;j++)
            siratochoice[counter+j]=i;
         counter=counter+slots;
       }
       if(probabilitycorrect[i]==2)//not yet tested
       {
         for(int j=1;j<16;j++)
             siratochoice[counter+j]=i;
         counter=counter+15;
       }
     }

     Random random=new Random();
     int previous=0;
     // previousnum1 is 0 only before the first round of this frame, and then no item is excluded.
     if(previousnum1>0)
        previous=sirainfile[previousnum1][previousnum2];


     thesira=37;
     int temp=0;
     // Draws an index from 1 to counter, because the pool starts at 1, and maps it to its item; it
     // draws again while the item equals the previous round's.
     while(temp==0)
     {
       thesira=random.nextInt(counter)+1;
       thesira=siratochoice[thesira];
       if(thesira!=previous)
           temp=1;
     }

     // Sets the round's operands and expected sum, which the button handler and the help thread
     // read.
     number1ofOperation=num1ofOperation[thesira];
     number2ofOperation=num2ofOperation[thesira];
     theRezult=number1ofOperation+number2ofOperation;
     previousnum1=number1ofOperation;
     previousnum2=number2ofOperation;

   }



   /**
    * Acts on answer buttons 1 to 20 only.
    */
   public void buttonsenabled()
   {
     for(int i=1;i<21;i++)
     {
     button[i].setEnabled(true);

     }
   }

   public void buttonsnotenabled()
   {
     for(int i=1;i<21;i++)
     {
     button[i].setEnabled(false);

     }
   }

   /**
    * Starts a round: picks the item, resets the per-round flags and slot states, sets wait so no
    * answer is taken during the animation, and hands the drawing to a writeaddition thread, which
    * clears wait when it finishes.
    */
   public void imagesrun()
    {
    thenumbersToAdd();//gives the 2 numbers and the result

    hastakenhelp=false;
    answerisgiven=false;
    wait=true;
    towrite=false;
    teacheracted=false;
    postowrite=0;
    for (int i=0;i<3;i++)
    {
        iswrong[i]=false;
        stofposition[i]="";
    }

    pinakasLabel.setBounds(xpinakas,ypinakas,pinakaswidth,pinakasheight);
    pinakas2Label.setBounds(xpinakas2,ypinakas2,pinakas2width,pinakas2height);

    counter=0;
    writeaddition writeaddition = new writeaddition();
    new Thread (writeaddition).start();
    }


    /**
     * Lays out the answer buttons and animates the sum row, then unlocks help, instructions and
     * answers. Buttons 1 to 10 form the upper row and 11 to 20 the lower row, 67 units apart from
     * x 350, so button 11 sits under button 1.
     */
    class writeaddition implements Runnable
   {
     @Override
   public void run()
    {
    int xbuttons=(int)(350*xpixel);
    int ybuttons=(int)(620*ypixel);
    int boxWidth=(int)(54*xpixel);
    int boxHeight=(int)(40*ypixel);
    int dxbuttons=(int)(67*xpixel);
    int answersPanelx=xbuttons-(int)(15*xpixel);

    instructions1b.setEnabled(false);
    instructions2b.setEnabled(false);
    instructions3b.setEnabled(false);
    teacherb.setEnabled(false);
    towriteb.setEnabled(false);


    try{
        for(int i=1;i<11;i++)//draws the first row of 10 answer buttons
        {
          // The upper row is 50 units above the lower row at 620 units.
          button[i].setBounds(xbuttons+(dxbuttons*(i-1)),ybuttons- (int)(50*ypixel),boxWidth,boxHeight);

        }
        for(int i=11;i<21;i++)//draws the second row of 10 answer buttons
        {
          button[i].setBounds(xbuttons+(dxbuttons*(i-11)),ybuttons,boxWidth,boxHeight);

        }

        buttonsnotenabled();
        answersPanelLabel.setBounds(0,0,0,0);
        answersPanelLabel.setBounds(answersPanelx,(int)(560*ypixel),(int)(685*xpixel),(int)(110*ypixel));

        // operationPanel
        operationPanel.setBounds(xoperationPanel,yoperationPanel,operationPanelwidth,operationPanelheight);
        // Slots appear from left to right with short pauses: first number, plus sign, second
        // number, equals sign and the waiting answer slot.
        num1OfOperationLabel.setIcon(IconAddG[number1ofOperation]);//to JLabel for first number
        Thread.sleep(1000);
        num2OfOperationLabel.setIcon(answerIcon);
        num1OfOperationLabel.setBounds(xnum1Label,ynumLabel,numLabelwidth,numLabelheight);
        Thread.sleep(200);
        plusOfOperationLabel.setBounds(xplusLabel,yplusLabel,plusLabelwidth,plusLabelheight);
        plusOfOperationLabel.setIcon(plusIcon);
        Thread.sleep(200);
        num2OfOperationLabel.setBounds(xnum2Label,ynumLabel,numLabelwidth,numLabelheight);
        Thread.sleep(200);
        num2OfOperationLabel.setIcon(IconAddG[number2ofOperation]);
        equalOfOperationLabel.setBounds(xequalLabel,yplusLabel,plusLabelwidth,plusLabelheight);
        Thread.sleep(200);
        answerOfOperationLabel.setIcon(answerIcon);
        answerOfOperationLabel.setBounds(xanswerLabel,ynumLabel,numLabelwidth,numLabelheight);

        Thread.sleep(1000);


        //instructionLabel
        findtheposition(140,480,50,40) ;
        instructions1b.setBounds(xpos,ypos,xwidth,yheight);

        findtheposition(290,480,50,40) ;
        instructions2b.setBounds(xpos,ypos,xwidth,yheight);

        // The spoken prompt plays only in the first round with sound on; otherwise a 500 ms pause
        // takes its place.
        if(withsound & firsttime)
            {
                Sound.play("Files/Sounds/answerorbuttons.wav");
                Thread.sleep(2700);
                firsttime=false;
            }
        else

        Thread.sleep(500);

        // instructions3b stays disabled here because it belongs to write mode.
        instructions1b.setEnabled(true);
        instructions2b.setEnabled(true);
        teacherb.setEnabled(true);
        towriteb.setEnabled(true);

        // wait is cleared last, so clicks during the animation are not graded.
        wait=false;
        buttonsenabled();


       }
        catch (Exception ex){}


        }
        }
       /**
        * Handles clicks on the sound circles, the three slots and the four range texts; the other
        * mouse methods do nothing.
        */
       class theMouseListener extends MouseInputAdapter
{
        @Override
        public void mouseClicked(MouseEvent event)
        {


          if (event.getSource()==circle1Label)
           {
              circle1Label.setIcon(circledotIcon);
              circle2Label.setIcon(circleWIcon);
              withsound=true;
           }
          if (event.getSource()==circle2Label)
           {
              circle1Label.setIcon(circleWIcon);
              circle2Label.setIcon(circledotIcon);
              withsound=false;
           }
          // Selecting a write-mode slot clears its value and wrong flag, points postowrite at it
          // and enables the buttons. Other slots that are neither wrong nor filled go back to the
          // empty icon, so only one slot shows as waiting.
          if (towrite)
          {
              if(event.getSource()==num1lastLabel)
              {
                  stofposition[1]="";
                  iswrong[1]=false;
                  postowrite=1;
                  buttonsenabled();
                  num1lastLabel.setIcon(answerIcon);
                  if(!iswrong[2] & stofposition[2]=="")
                      num2alastLabel.setIcon(whitenullIcon);
                  if(stofposition[0]=="")
                    answerOfOperationLabel.setIcon(whitenullIcon);
              }
          }
          if (towrite)
          {
              if(event.getSource()==num2alastLabel)
              {
                stofposition[2]="";
                iswrong[2]=false;
                postowrite=2;
                buttonsenabled();
                num2alastLabel.setIcon(answerIcon);
                if(!iswrong[1] & stofposition[1]=="")
                  num1lastLabel.setIcon(whitenullIcon);
                if(stofposition[0]=="")
                  answerOfOperationLabel.setIcon(whitenullIcon);
              }
          }
          // The sum slot can be selected again in any mode; in write mode the two other slots are
          // reset in the same way.
          if (event.getSource()==answerOfOperationLabel)
          {
            stofposition[0]="";
            iswrong[0]=false;
           postowrite=0;
           buttonsenabled();
           answerOfOperationLabel.setIcon(answerIcon);
           if(towrite)
            {
           if(!iswrong[1]  & stofposition[1]=="")
              num1lastLabel.setIcon(whitenullIcon);
           if(!iswrong[2] & stofposition[2]=="")
              num2alastLabel.setIcon(whitenullIcon);
            }

          }
          // Range number 1 to 4 goes on to displayHistory after the previous rows are cleared.
          for(int i=1;i<5;i++)
            {
                if (event.getSource()==texttotalchoiceLabel[i])
                    {
                        clearsumresults();
                        displayHistory(i);
                    }
            }


        }

       @Override
        public void mousePressed(MouseEvent evt)
        {
       }
        @Override
       public void mouseReleased(MouseEvent evt)
       {
       }

       @Override
       public void mouseEntered(MouseEvent evt)
       {
       }
       @Override
       public void mouseExited(MouseEvent evt)
        {
       }

 }


        /**
         * Runs after a correct sum: it speaks the result, says bravo only if help was not used,
         * and then clears the play area. It re-enables play and home, so the next round starts
         * from the play button, and it leaves wait alone because imagesrun sets wait again.
         */
        class ending implements Runnable
         {
        @Override

        public void run()
        {
        try{
            buttonsnotenabled();
            teacherb.setEnabled(false);
            towriteb.setEnabled(false);
            instructions1b.setEnabled(false);
            instructions2b.setEnabled(false);
            instructions3b.setEnabled(false);


            // Sound names are built from numbers, so an N file is needed for each sum from 12 to
            // 19 and, for teachermethod, for 10, the first numbers 11 to 18 and the rests 1 to 8.
            Sound.play("Files/Sounds/N"+Integer.toString(theRezult)+".wav");
            Thread.sleep(800);
            if(!hastakenhelp)
                {
                Sound.play("Files/Sounds/bravo.wav");
                }
                else
                {
               Sound.play("Files/Sounds/correct.wav");
               }
            Thread.sleep(1500);
            clearScreenOfplay1();

        }
         catch (Exception ex) {}
    }
}
        /**
         * Blocks the buttons while the try-again sound plays, then unlocks answers and help; the
         * round and its expected sum stay the same.
         */
        class wrongAnswerAction implements Runnable
        {
          @Override
          public void run()
          {
          try
          {
          buttonsnotenabled();
          Sound.play("Files/Sounds/tryagain.wav");
          Thread.sleep(1100);
          buttonsenabled();
          }
          catch (Exception ex) {}

         wait=false;
         instructions1b.setEnabled(true);
         instructions2b.setEnabled(true);
         if(towrite)
            instructions3b.setEnabled(true);
         teacherb.setEnabled(true);
         towriteb.setEnabled(true);


        }
    }


        /**
         * Plays one of three recordings chosen by theinstruction, with the controls disabled for a
         * fixed pause of 2.2, 4.4 or 7 seconds. wait is cleared on both the normal path and the
         * exception path.
         */
        class giveinstructions implements Runnable
        {
           @Override
          public void run()
          {
            try
            {
             wait=true;
             instructions1b.setEnabled(false);
             instructions2b.setEnabled(false);
             instructions3b.setEnabled(false);
             teacherb.setEnabled(false);
             towriteb.setEnabled(false);
             buttonsnotenabled();

             Thread.sleep(100);
             if(theinstruction==1)
             {
                Sound.play("Files/Sounds/clickteacher.wav");
                Thread.sleep(2200);
             }
             if(theinstruction==2)
             {
                Sound.play("Files/Sounds/towriteinstructions1.wav");
                Thread.sleep(4400);
             }
             if(theinstruction==3)
             {
                Sound.play("Files/Sounds/towriteat.wav");
                Thread.sleep(7000);
             }
             instructions1b.setEnabled(true);
             instructions2b.setEnabled(true);
             // instructions3b is enabled again only in write mode.
             if(towrite)
            instructions3b.setEnabled(true);
             teacherb.setEnabled(true);
             buttonsenabled();
             towriteb.setEnabled(true);

             wait=false;

          }
           catch (Exception ex) {}
             wait=false;

       }
    }



    /**
     * Parks the side board, the rewritten row, the arc and the hint numbers off the frame; the sum
     * slot is parked as well, so callers place it again where they need it.
     */
    public void clearteacheraction()
    {
        num1OfHelp1Label.setBounds(-1000, 0, 0, 0);
        num2OfHelp1Label.setBounds(-1000, 0, 0, 0);
        plusOfHelp1Label.setBounds(-1000, 0, 0, 0);
        equalOfHelp1Label.setBounds(-1000, 0, 0, 0);
        answerOfHelp1Label.setBounds(-1000, 0, 0, 0);
        num1lastLabel.setBounds(-1000, 0, 0, 0);
        num2alastLabel.setBounds(-1000, 0, 0, 0);
        num2blastLabel.setBounds(-1000, 0, 0, 0);
        plus1lastLabel.setBounds(-1000, 0, 0, 0);
        operation2lastLabel.setBounds(-1000, 0, 0, 0);
        equallastLabel.setBounds(-1000, 0, 0, 0);
        answerOfOperationLabel.setBounds(-1000, 0, 0, 0);
        arc2Label.setBounds(-1000, 0, 0, 0);
        for(int i=1;i<21;i++)
         {numberPanel[i].setBounds(-400,0,50,50);
          numberLabel[i].setBounds(-400, 0,50,50);
         }

    }

    public void cleartotals()
    {

        for(int i=1;i<5;i++)
        {
            totalchoiceLabel[i].setBounds(-1000, 0, 0, 0);
        }
        for(int i=1;i<5;i++)
        {
            texttotalchoiceLabel[i].setBounds(-1000, 0, 0, 0);
        }


    }

    /**
     * Shows help for the current sum: first the first number split as n = 10 + (n - 10) on the
     * side board, then the sum rewritten as 10 + rest + second number, with an arc and the value
     * of rest plus second above it. For 14 + 3 the board shows 14 = 10 + 4, the row shows 10 + 4 +
     * 3 = ?, and a green 7 sits over the arc. Afterwards postowrite is 0, so the next button press
     * answers the sum.
     */
    class teachermethod implements Runnable
        {
           @Override
          public void run()
          {
            // Leaving write mode removes its row and points the buttons back at the sum slot.
            if(postowrite!=0)
            {
                num1lastLabel.setBounds(-1000, 0, 0, 0);
                num2alastLabel.setBounds(-1000, 0, 0, 0);
                num2blastLabel.setBounds(-1000, 0, 0, 0);
                plus1lastLabel.setBounds(-1000, 0, 0, 0);
                operation2lastLabel.setBounds(-1000, 0, 0, 0);
                equallastLabel.setBounds(-1000, 0, 0, 0);
                arc2Label.setBounds(-1000, 0, 0, 0);
                postowrite=0;
             }
                // On the first help of a round the plain row labels are parked; on a repeat, the
                // earlier help is cleared instead.
                if(!teacheracted)
                {
                bnum1OfOperationLabel.setBounds(-1000, 0, 0, 0);
                bplusOfOperationLabel.setBounds(-1000, 0, 0, 0);
                bnum2OfOperationLabel.setBounds(-1000, 0, 0, 0);
                bequalOfOperationLabel.setBounds(-1000, 0, 0, 0);
                answerOfOperationLabel.setBounds(-1000, 0, 0, 0);
               }
                else
               clearteacheraction();

            for(int i=1;i<21;i++)
            {
                numberLabel[i].setBounds(-1000, 0, 0, 0);
            }

            int i=number1ofOperation;//first
            int j=number2ofOperation;//second

            try
            {
            teacherb.setEnabled(false);
            towriteb.setEnabled(false);
            instructions1b.setEnabled(false);
            instructions2b.setEnabled(false);
            instructions3b.setEnabled(false);
            buttonsnotenabled();
            Thread.sleep(700);
            // The spoken sequence names the first number, then 10, then the rest; with sound off
            // only the fixed pauses remain.
            if(withsound)
                {
                    Sound.play("Files/Sounds/separate.wav");
                    Thread.sleep(1000);
                    Sound.play("Files/Sounds/N"+i+".wav");
                    Thread.sleep(1200);
                    Sound.play("Files/Sounds/se.wav");
                    Thread.sleep(500);
                    Sound.play("Files/Sounds/N10.wav");
                    Thread.sleep(700);
                    Sound.play("Files/Sounds/ke.wav");
                    Thread.sleep(300);
                    Sound.play("Files/Sounds/N"+(i-10)+".wav");
                    Thread.sleep(700);

                }
                Thread.sleep(800);

                // the first number split into 10 and the rest, on the side board


                findtheposition(1080,140,40,32);
                num1OfHelp1Label.setIcon(IconHelpG[i]);
                num1OfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(1128,140,40,32);
                equalOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(1176,140,40,32);
                num2OfHelp1Label.setIcon(IconHelpG[10]);
                num2OfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(1224,140,40,32);
                plusOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                answerOfHelp1Label.setIcon(IconHelpG[i-10]);
                findtheposition(1272,140,40,32);
                answerOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(1224,140,40,32);
                plusOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                Thread.sleep(800);

                // the operation rewritten as 10 + rest + second number
                answerOfOperationLabel.setBounds(-1000, 0, 0, 0);
                //operationPanel

                operationPanel.setBounds(xoperationPanel,yoperationPanel,(int)(630*xpixel),operationPanelheight);
                 //num1lastLabel
                num1lastLabel.setIcon(IconAddG[10]);

                findtheposition(440,165,50,42);
                num1lastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(500,165,45,38);
                plus1lastLabel.setBounds(xpos,ypos,xwidth,yheight);

                findtheposition(550,165,50,42);
                num2alastLabel.setIcon(IconAddG[i-10]);
                num2alastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(610,165,45,38);
                operation2lastLabel.setIcon(plusIcon);
                operation2lastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(665,165,50,42);
                num2blastLabel.setIcon(IconAddG[j]);
                num2blastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(725,165,45,38);
                equallastLabel.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(570,140,120,30);
                arc2Label.setBounds(xpos,ypos,xwidth,yheight);

                findtheposition(600,98,60,47);
                // The hint index is rest plus second number, which stays at 9 or less because sums
                // stay below 20.
                numberLabel[i-10+j].setBounds(xpos,ypos,xwidth,yheight);
                // The sum slot moves to 780 units, the end of the longer row.
                answerOfOperationLabel.setBounds((int)(780*xpixel), ynumLabel,numLabelwidth,numLabelheight);
                teacheracted=true;
                if(withsound)
                {
                    // The closing prompt depends on whether an answer was tried before help was
                    // asked for.
                    if(answerisgiven)
                        {Sound.play("Files/Sounds/again.wav");
                         Thread.sleep(1200);
                        }
                    else
                    {Sound.play("Files/Sounds/answernow.wav");
                     Thread.sleep(2000);
                    }
                }
                else
                Thread.sleep(500);


                // towrite was already cleared by the button handler, so instructions3b stays
                // disabled after help.
                teacherb.setEnabled(true);
                towriteb.setEnabled(true);
                instructions1b.setEnabled(true);
                instructions2b.setEnabled(true);

                wait=false;
                buttonsenabled();

        }
         catch (Exception ex) {}
       }
    }


        /**
         * Reads and writes the per-user history file, one "tries,successes" line per item. A write
         * truncates and rewrites the whole file, and a read fills tries and successes by line
         * order.
         */
        class HistoryData
        {
            private Formatter output;
            /**
             * Returns 0 on success and 1 if the file could not be opened for writing; on failure
             * output is null, and addRecord then writes nothing. Formatter creates or truncates
             * the file.
             */
            public int openfile()
            {
            int temp=1;
            try
             {
			File myFile = DataPaths.getDataFile("Files/" + filenameSt);
			output=new Formatter(myFile);
			 temp=0;
            }
            catch(Exception ex)
		{
             output = null;
		}
		return temp;
}
            /**
             * output is nulled after closing, so a later addRecord does nothing.
             */
            public void closefile()
            {
               if(output != null)
               {
                   output.close();
                   output = null;
               }
           }

            /**
             * Opens the frame's input Scanner; if the file does not exist it returns 1 and leaves
             * input null.
             */
            public int openfileRead()
            {
            int temp;
            try {
			File file = DataPaths.getDataFile("Files/" + filenameSt);
			input = new Scanner(file, "UTF-8");
                        temp=0;
            }
            catch ( FileNotFoundException fileNotFoundException )
		{
                    input = null;
                    temp=1;
		}
            return temp;

		}

            public void closefileRead()
            {
               if(input != null)
                  {
                   input.close();
                   input = null;
               }
            }
            /**
             * Reads the file through the frame's input field. A missing file resets the history.
             */
            public void readhistoryfile()
            {
                if(openfileRead()==0)
                {
                  readRecords();
                  closefileRead();

               }
                else
                {
                    // initialiseHistory(1) also writes a zeroed file, so the next read finds 36
                    // records.
                    initialiseHistory(1);

                }
            }


            /**
             * Writes items 1 to thetotals - 1, so a call with 37 writes all 36 items.
             */
            public void writehistoryfile(int thetotals)
            {
                openfile();
                for (int i=1;i<thetotals;i++)
                {
                 addRecord(tries[i],successes[i]);
                }
                closefile();
            }


            /**
             * Blank lines are skipped without using an item number, but a non-blank line without a
             * comma still uses one, so later lines keep their item. A non-numeric field throws
             * NumberFormatException out of this method, and more than 36 records would index past
             * the arrays. Items beyond the last line keep their earlier counts, which is why
             * displayHistory zeroes the counts before reading; a file with no records is reset to
             * zeros.
             */
            public void readRecords()
{
	int item=0;
    if(input==null)
		{

			initialiseHistory(1);
			return;
		}

	 	while(input.hasNextLine())

	 		{
	 		String line = input.nextLine();//reads data from file and goes to the next line

			if(line.length()==0)

			{
			continue;

			}

            	 	item++;

	         int comma=line.indexOf(',');

             if(comma<0)
	 		{
		 	continue;

	 		}

             tries[item] = Integer.parseInt(line.substring(0, comma).trim());
             successes[item] = Integer.parseInt(line.substring(comma + 1).trim());

	 		}
	           if(item==0)
	           initialiseHistory(1);

	 		}





            /**
             * Writes one line as tries,successes with the platform line separator; the field order
             * has to match readRecords, which reads tries first.
             */
            public void addRecord(int v1, int v2)
{


			try
			{

            if(output==null)
					{

						return;
					}

			output.format("%d,%d%n", v1, v2);

            }
		catch ( Exception e ) {
			JOptionPane.showMessageDialog(null,"ERROR in addRecord:\n" + e.toString());

		}
	}
}

/**
 * Holds one item's tries and successes; the no-argument constructor starts both at 0.
 */
class HistoryRecord
{
    private int tries;
    private int successes;

    public HistoryRecord()
    {
        this(0,0);
    }

    public HistoryRecord(int v1, int v2)
    {
        setTries(v1);
        setSuccesses(v2);
    }

    public void setTries( int v )
    {
        tries=v;
    }

    public int getTries()
    {
        return tries;
    }

    public void setSuccesses( int v )
    {
        successes=v;
    }

    public int getSuccesses()
    {
        return successes;
    }
}
 /**
  * Ends a round: parks the answer buttons with their plain images restored, the sum row and the
  * help, and re-enables play and home.
  */
 public void clearScreenOfplay1()
    {
    int i;
    for(i=1;i<21;i++)
    {
    button[i].setBounds(-1000,0,0,0);
    button[i].setIcon(IconY[i]);
    }

    answersPanelLabel.setBounds(-1000,0,0,0);

    operationPanel.setBounds(-1000,0,0,0);
    num1OfOperationLabel.setBounds(-1000,0,0,0);
    num2OfOperationLabel.setBounds(-1000,0,0,0);
    plusOfOperationLabel.setBounds(-1000,0,0,0);
    equalOfOperationLabel.setBounds(-1000,0,0,0);
    answerOfOperationLabel.setBounds(-1000,0,0,0);
    bnum1OfOperationLabel.setBounds(-1000,0,0,0);
    bnum2OfOperationLabel.setBounds(-1000,0,0,0);
    bplusOfOperationLabel.setBounds(-1000,0,0,0);
    bequalOfOperationLabel.setBounds(-1000,0,0,0);

    clearteacheraction();

    for(i=1;i<21;i++)
    {
      numberLabel[i].setBounds(-1000,0,0,0);
    }
    playb.setEnabled(true);
    homeb.setEnabled(true);

}
/**
 * Builds the start screen, with a gray left half holding the title and help text and a light gray
 * right half holding the history buttons. Play components and homeb are collapsed to zero size,
 * and the text lines, added before their pink backgrounds, show on top of them.
 */
public void screenForChoices()
    {
    clearHistoryDisplay(1);
    playb.setEnabled(true);

    homeb.setBounds(0,0,0,0);
    instructions1b.setBounds(0,0,0,0);
    instructions2b.setBounds(0,0,0,0);
    instructions3b.setBounds(0,0,0,0);

    operationPanel.setBounds(-1000,0,0,0);

    num1OfOperationLabel.setBounds(-1000,0,0,0);
    num2OfOperationLabel.setBounds(-1000,0,0,0);
    bnum1OfOperationLabel.setBounds(-1000,0,0,0);
    num1OfOperationLabel.setBounds(-1000,0,0,0);
    bnum2OfOperationLabel.setBounds(-1000,0,0,0);
    answersPanelLabel.setBounds(-1000,0,0,0);
    for(int i=0;i<21;i++)
    {
    button[i].setBounds(-1000,0,0,0);
    }

    backgroundPanel.setBounds(0,0,screenW/2,screenH);
    backgroundPanel.setBackground(Color.gray);
    historyPanel.setBackground(Color.lightGray);
    historyPanel.setBounds(screenW/2,0,screenW/2,screenH);
    findtheposition(80,100,500,70);
    TittleLabel.setBounds(xpos,ypos,xwidth,yheight);
    for(int i=1;i<3;i++)
    { if(i==1)
        findtheposition(80,105,500,35);
        else
        findtheposition(80,130,500,35);// add 25
     lineofTittleLabel[i].setBounds(xpos,ypos,xwidth,yheight);
    }
    findtheposition(30,200,600,70);
    TextLabel.setBounds(xpos,ypos,xwidth,yheight);
    for(int i=1;i<3;i++)
    {
        if(i==1)
         findtheposition(30,205,600,35);
        else
         findtheposition(30,230,600,35);// add 25
        lineofTextLabel[i].setBounds(xpos,ypos,xwidth,yheight);
    }

    findtheposition(800,20,150,30);
    historyb.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition(970,20,250,30);
    newhistoryb.setBounds(xpos,ypos,xwidth,yheight);
}
/**
 * Places the scenery and a left column of the teacher, write and write-instruction buttons, 60
 * units apart from y 160; instructions3b stays disabled until write mode.
 */
public void clearScreenOfplay()
    {

    pinakasLabel.setBounds(xpinakas,ypinakas,pinakaswidth,pinakasheight);
    pinakas2Label.setBounds(xpinakas2,ypinakas2,pinakas2width,pinakas2height);

    teacherb.setBounds(xteacher,yteacher,teacherwidth,teacherheight);

    int yteacher2=yteacher+(int)(60*ypixel);
    towriteb.setBounds(xteacher,yteacher2,teacherwidth,teacherheight);

    yteacher2=yteacher+(int)(120*ypixel);
    instructions3b.setBounds(xteacher,yteacher2,teacherwidth,teacherheight);
    instructions3b.setEnabled(false);

    flowers1Label.setBounds(xflowers1,yflowers1,flowers1width,flowers1height);
    flowers2Label.setBounds(xflowers2,yflowers2,flowers2width,flowers2height);
    table1Label.setBounds(xtable1,ytable1,tablewidth,tableheight);
    table2Label.setBounds(xtable2,ytable2,tablewidth,tableheight);
    playb.setEnabled(true);
    homeb.setEnabled(true);

}

/**
 * Switches from the choices screen to the classroom: it hides the history side, splits the frame
 * 70/30 into wall and floor, shows home, and then starts the first round through imagesrun.
 */
public void screenForPlay()
{
    clearHistoryDisplay(1) ;
    backgroundPanel.setBounds(-3000,0,0,0);
    historyPanel.setBounds(-3000,0,0,0);
    arc2Label.setBounds(-1000,0,0,0);
    TittleLabel.setBounds(-1000,0,0,0);
    for(int i=1;i<3;i++)
    lineofTittleLabel[i].setBounds(-1000,0,0,0);
    TextLabel.setBounds(-1000,0,0,0);
    for(int i=1;i<3;i++)
    lineofTextLabel[i].setBounds(-1000,0,0,0);
    for(int i=1;i<5;i++)
    {
        totalchoiceLabel[i].setBounds(-1000,0,0,0);
    }
    for(int i=1;i<5;i++)
    {
        texttotalchoiceLabel[i].setBounds(-1000,0,0,0);
    }
    historyb.setBounds(-400,0,0,0);
 newhistoryb.setBounds(-400,0,0,0);
    wallPanelLabel.setBounds(0,0,screenW,(int)(0.7*screenH));
    floorPanelLabel.setBounds(0,(int)(0.7*screenH),screenW,(int)(0.3*screenH));

     findtheposition(150,0,60,50);
    homeb.setBounds(xpos,ypos,xwidth,yheight);

    imagesrun();

}

/**
 * Zeroes all counts and writes 36 "0,0" lines. i1 is 1 on the read paths and 2 from the
 * clear-history button.
 */
public void initialiseHistory(int i1)
{
    for(int i=1;i<37;i++)
        {
          numsuccessPanel[i].setBounds(-400,0,50,50);
          numsuccessLabel[i].setBounds(-400,0,50,50);
          successPanel[i].setBounds(-400,0,50,50);
          triesPanel[i].setBounds(-400,0,50,50);
          arc2Label.setBounds(-1000,0,0,0);
        }
       for(int i=1;i<21;i++)
       {
       numberPanel[i].setBounds(-400,0,50,50);
       numberLabel[i].setBounds(-400,0,50,50);
       }

       explainLabel.setBounds(-1000,0,0,0);
       explainPanel.setBounds(-1000,0,0,0);

    for(int i=1;i<37;i++)
    {
       successes[i]=0;
       tries[i]=0;
    }
    // Uses its own HistoryData, so the shared history object's output is left untouched; the zeros
    // still go to the same per-user file.
    HistoryData file=new HistoryData();
    file.openfile();
    for(int i=1;i<37;i++)
    {
    file.addRecord(0,0);// tries,successes
    }
    file.closefile();

}

/**
 * outcome is 1 for a correct answer and 2 for a wrong one, and item is the item index 1..36.
 * Rereads the file so counts are current, adds one try, adds one success only for outcome 1, then
 * writes all 36 items back.
 */
public void Dealwritehistoryfile(int outcome,int item)
{

        // For example, a wrong answer on 13+4 (item 19) stored as 2,1 becomes 3,1 on disk.
        history.readhistoryfile();
        tries[item]=tries[item]+1;
        if(outcome==1)
            successes[item]=successes[item]+1;
        history.writehistoryfile(37);
    }




/**
 * Parks the table rows at zero size before another range is drawn, because each range shows
 * different items.
 */
public void clearsumresults()
{
    for (int i=1;i<37;i++)
    {
    numbersPanel[i].setBounds(-400,0,0,0);
    numbersLabel[i].setBounds(-400,0,0,0);
    numsuccessPanel[i].setBounds(-400,0,0,0);
    numsuccessLabel[i].setBounds(-400,0,0,0);
    successPanel[i].setBounds(-400,0,0,0);
    triesPanel[i].setBounds(-400,0,0,0);
    }

}


/**
 * Only i1 = 1 does anything: it parks the table, the hint numbers, the info label, the column
 * header and the arc.
 */
public void clearHistoryDisplay(int i1)
{
    if(i1==1)
    {// clear screen
    for (int i=1;i<37;i++)
    {
    numbersPanel[i].setBounds(-400,0,50,50);
    numbersLabel[i].setBounds(-400,0,50,50);
    numsuccessPanel[i].setBounds(-400,0,50,50);
    numsuccessLabel[i].setBounds(-400,0,50,50);
    successPanel[i].setBounds(-400,0,50,50);
    triesPanel[i].setBounds(-400,0,50,50);
    }
    for (int i=1;i<21;i++)
    {
    numberPanel[i].setBounds(-400,0,50,50);
    numberLabel[i].setBounds(-400,0,50,50);
    }
    infoLabel.setBounds(-1000,0,0,0);
    textinfoLabel.setBounds(-1000,0,0,0);
    explainPanel.setBounds(-1000,0,0,0);
    explainLabel.setBounds(-1000,0,0,0);
    arc2Label.setBounds(-1000,0,0,0);
    }

}
/**
 * Zeroes the counts and rereads the file, so the table shows what is stored. theitem 1..4 selects
 * results 12-15, 16-17, 18 or 19. row counts the rows shown, so they stack without gaps.
 */
public void displayHistory(int theitem)
{
     for (int i=1;i<37;i++)
     {
        tries[i]=0;
        successes[i]=0;
     }

    history.readhistoryfile();
    findtheposition(790,110,150,30);
    explainPanel.setBounds(xpos,ypos,xwidth,yheight);
    explainLabel.setBounds(xpos,ypos,xwidth,yheight);
    // Rows are 42 units apart from y 150, so the 11 rows of range 16-17 reach y 570.
    int dy=(int)(42*ypixel);
    int fontSize1=(int)(28*xpixel);

    int row=0;
    boolean good;
    for (int k=1;k<37;k++)//writes 36 possible numbers
    {
     good=false;
                    // Range 1 covers sums 12 to 15 (10 items), range 2 sums 16 and 17 (11 items),
                    // range 3 sum 18 (7 items) and range 4 sum 19 (8 items).
                    if(theitem==1)//decided which choices to show
                        if(rezultofNumbers[k]>11 &&  rezultofNumbers[k]<16)
                            {
                                good=true;
                                row++;
                            }
                    if(theitem==2)//decided which choices to show
                        if(rezultofNumbers[k]>15 &&  rezultofNumbers[k]<18)
                            {
                                good=true;
                                row++;
                            }
                    if(theitem==3)//decided which choices to show
                        if(rezultofNumbers[k]==18)

                            {
                                good=true;
                                row++;
                            }
                    if(theitem==4)//decided which choices to show
                        if(rezultofNumbers[k]==19)
                            {
                                good=true;
                                row++;
                            }

                  if(good==true)
                  {
                   findtheposition(690,150,80,35);

                   numbersLabel[k].setText(num1ofOperation[k]+" + "+num2ofOperation[k]);
                   numbersPanel[k].setBounds(xpos, ypos+(row-1)*dy, xwidth, yheight);
                   numbersLabel[k].setBounds(xpos, ypos+(row-1)*dy, xwidth, yheight);

                   findtheposition(790,150,150,35);
                   numsuccessPanel[k].setBounds(xpos, ypos+(row-1)*dy, xwidth, yheight);

                   numsuccessLabel[k].setFont(new Font("Serif", Font.BOLD,fontSize1));
                   numsuccessLabel[k].setText(successes[k]+" / "+tries[k]+" ");
                   numsuccessLabel[k].setBounds(xpos, ypos+(row-1)*dy, xwidth, yheight);
                   findtheposition(960,150,350,35);

                   triesPanel[k].setBounds(xpos, ypos+(row-1)*dy, xwidth, yheight);
                   successPanel[k].setBounds(-1000, 0, 0, 0);
                   // The 350 unit bar is yellow for an untried item and red when any try failed;
                   // the green successPanel is drawn over it at successes/tries of its width, so 3
                   // of 4 at an xpixel of 1 gives a 262 pixel green part.
                   triesPanel[k].setBackground(Color.yellow);
                   if(tries[k]>0)
                   {   float f1=successes[k];
                       float f2=tries[k];
                       if(f2>f1)
                       triesPanel[k].setBackground(Color.red);
                       float dx=f1/f2;
                       // xwidth is overwritten here, and the next row gets a fresh value from
                       // findtheposition.
                       xwidth=(int)(dx*xwidth);
                       successPanel[k].setBounds(xpos, ypos+(row-1)*dy, xwidth, yheight);

                   }
                  }


                }

}




}
