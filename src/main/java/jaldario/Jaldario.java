package jaldario;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

/**
 * Main window and menu handler. Menu choices only store size, difficulty and theme; they take
 * effect when a game is built by "Nouveau" or continuerLeJeu.
 */
public class Jaldario implements ActionListener
{
    private ControleAction barre; //  controles
    private JaldarioTheme theme; // theme du jeu
    private ChampsMine champs; // la grille et ses methodes de gestion
    private FenetreSimple cadre;
    private ScoreJaldario score; // messages et score du jeu

    private String noms_themes[]= { "SMILEY","INSECTE","SKI","HALLOWEEN" };
  	// Les noms des items de menu
    private String noms_items[]= 
    {
		  // le menu Jeu
      "Nouveau","Quitter",
		  // le menu Grille
      "6x6","8x8","10x10","12x12","14x14","16x16","18x18","20x20",
		  // le menu Difficulte
      "facile","moyen","difficile"
    };
  	// et leurs indices
    final int ITEM_NOUVEAU=0;
    /**
     * These indices must match the positions in noms_items, because actionPerformed maps a command
     * to its position there.
     */
    final int ITEM_QUITTER=1;
    final int ITEM_TAILLE_MIN=2;
    final int ITEM_TAILLE_MAX=9;
    final int ITEM_DIFF_MIN=10;
    final int ITEM_DIFF_MAX=12;
    private JMenuBar barre_menus; // barre de menus
    /**
     * Defaults match the items preselected in the Grille, Difficulte and Theme menus. difficulte
     * is the percentage of cells that get a mine.
     */
    private int difficulte=10;
    private int taille_grille=6;
    private String nom_theme_cou=noms_themes[0];
	
    Jaldario() 
    {
	  // Creation de la barre de menus
      barre_menus=new JMenuBar();
	  // Creation de tous les menus successivement
      barre_menus.add(creerMenuJeu());
      barre_menus.add(creerMenuTaille());
      barre_menus.add(creerMenuDifficulte());
      barre_menus.add(creerMenuTheme());
	  // Creation de la fenetre sur laquelle on place la barre de menu
      cadre=new FenetreSimple("Jaldario");
      cadre.setJMenuBar(barre_menus);
      cadre.setResizable(false);
	  // Insertion du logo comme panneau de contenu de la fenetre:
      cadre.setContentPane(new JLabel(new ImageIcon("RessourcesJaldario/RESGRAF/logo.jpg")));
      cadre.pack();
      cadre.setVisible(true);
    }

    /**
       Cree le menu Jeu et le remplit.
       Chaque item reagit a l'evenement "action" 
       (en appelant actionPerformed)
    */
    private JMenu creerMenuJeu() 
    {
      JMenu menu=new JMenu("Fichier");
      JMenuItem imenu;
	  // Item "Nouveau"
	  imenu=new JMenuItem(noms_items[ITEM_NOUVEAU]);
	  imenu.setActionCommand(noms_items[ITEM_NOUVEAU]);
      imenu.addActionListener(this);
      menu.add(imenu);
      menu.addSeparator();
	  // Item "Quitter"
      imenu=new JMenuItem(noms_items[ITEM_QUITTER]);
      imenu.setActionCommand(noms_items[ITEM_QUITTER]);
      imenu.addActionListener(this);
      menu.add(imenu);
      return menu;
    }
    /**
	   Cree le menu Taille et le remplit.
       Chaque item reagit a l'evenement "action" 
       (en appelant actionPerformed)
    */
    private JMenu creerMenuTaille() 
    {	 
		ButtonGroup groupe=new ButtonGroup();  // Groupe de boutons
		JMenu menu=new JMenu("Grille");
		JRadioButtonMenuItem  imenu;
		// Ajout de radiobouttons pour les tailles de grilles.
		// Ils sont places dans le groupe et dans le menu
		for(int i=ITEM_TAILLE_MIN;i<=ITEM_TAILLE_MAX;++i){
			imenu=new JRadioButtonMenuItem(noms_items[i]);
			imenu.setActionCommand(noms_items[i]);
			imenu.addActionListener(this);
			if(i==ITEM_TAILLE_MIN) imenu.setSelected(true);
			groupe.add(imenu);
			menu.add(imenu);
    	}
		return menu;
    }
    /**
       Cree le menu Difficulte et le remplit..
       Il fonctionne en mode "radio boutons" . 
    */
    private JMenu creerMenuDifficulte() 
    {	 
		ButtonGroup groupe=new ButtonGroup(); // Groupe de boutons
		JMenu menu=new JMenu("Difficulte");
		JRadioButtonMenuItem  imenu;
		// Ajout de radiobouttons pour les types de difficultes.
		// Ils sont places dans le groupe et dans le menu
		for(int i=ITEM_DIFF_MIN;i<=ITEM_DIFF_MAX;++i){
			imenu=new JRadioButtonMenuItem(noms_items[i]);
			imenu.setActionCommand(noms_items[i]);
			imenu.addActionListener(this);
			if(i==ITEM_DIFF_MIN) imenu.setSelected(true);
			groupe.add(imenu);
			menu.add(imenu);
		}
		return menu;
    }

    private JMenu creerMenuTheme() 
    {	 
		ButtonGroup groupe=new ButtonGroup(); // Groupe de boutons
		JMenu menu=new JMenu("Theme");
		JRadioButtonMenuItem  imenu;
		// Ajout de radiobouttons pour les types de themes.
		// Ils sont places dans le groupe et dans le menu

		for(int i=0;i<noms_themes.length;++i){
			imenu=new JRadioButtonMenuItem(noms_themes[i]);
			imenu.setActionCommand(noms_themes[i]);
			imenu.addActionListener(this);
			if(i==0) imenu.setSelected(true);
			groupe.add(imenu);
			menu.add(imenu);
		}
		
		return menu;
    }
/**
   Relance une partie en gardant le theme et la barre de controle courants.
*/

   public void continuerLeJeu()
   {
     score=new ScoreJaldario(theme,cadre); // Creation de l'objet ScoreJaldario
     // Needs barre from an earlier "Nouveau"; ChampsMine calls this when a round ends. It reuses
     // the theme and bar, so a theme picked in the menu waits for the next "Nouveau".
     champs=new ChampsMine(taille_grille,(taille_grille*taille_grille*difficulte)/100,theme,barre,score,this);
     // The bar's timer was stopped when the previous round ended.
     barre.RTemps();
     JPanel panel=new JPanel();
     panel.setLayout(new BorderLayout());
     panel.add(barre,BorderLayout.NORTH);
     panel.add(champs,BorderLayout.SOUTH);
     cadre.setContentPane(panel);
     cadre.pack();
   }

    private void TraiterMenuJeu(int i)
    {
      if (i==ITEM_NOUVEAU)
      {         
   	    // The theme is built only here, so its icon files are read again for each new game.
   	    theme=new JaldarioTheme(nom_theme_cou,"RessourcesJaldario/RESGRAF/"); // Ajout du theme choisit au menu
        score=new ScoreJaldario(theme,cadre); // Creation de l'objet ScoreJaldario
        barre=new ControleAction(theme);
        // Mine count is the difficulty percentage of the cells, rounded down. For example, 6x6 at
        // 10 gives 3, and 20x20 at 40 gives 160.
        champs=new ChampsMine(taille_grille,(taille_grille*taille_grille*difficulte)/100,theme,barre,score,this);
        JPanel panel=new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(barre,BorderLayout.NORTH);
        panel.add(champs,BorderLayout.SOUTH);
        cadre.setContentPane(panel);
        cadre.pack();
      }
      else if(i==ITEM_QUITTER) System.exit(0);
    }
    
    private void TraiterMenuGrille(int i)
    {
      // Indices 0 to 7 of the Grille menu give sizes 6x6 up to 20x20.
      taille_grille=6+(2*i);
    }

    private void TraiterMenuDifficulte(int i)
    {
      if (i==0) difficulte=10;
      else if (i==1) difficulte=20;
      else if (i==2) difficulte=40;
    }

    private void TraiterMenuTheme(String p_nom_theme)
    {
      nom_theme_cou=p_nom_theme;
    }

/**
   Cette methode est appelee chaque fois qu'un menu a ete selectionne.
   La variable "source" represente l'etiquette du menu selectionne
*/
  public void actionPerformed(ActionEvent evt) 
  {
  	String  source=evt.getActionCommand();
    int i;
    // An unmatched command leaves i equal to noms_items.length and falls through to the theme
    // branch, so a theme name must not equal an item name.
    for (i=0;i<noms_items.length&&source!=noms_items[i];++i);
    if (i>=ITEM_NOUVEAU&&i<=ITEM_QUITTER) // c'est le menu Jeu
      TraiterMenuJeu(i);
    else if (i>=ITEM_TAILLE_MIN&&i<=ITEM_TAILLE_MAX) // c'est le menu Grille
      TraiterMenuGrille(i-ITEM_TAILLE_MIN);
    else if (i>=ITEM_DIFF_MIN&&i<=ITEM_DIFF_MAX)  // c'est le menu Difficulte
      TraiterMenuDifficulte(i-ITEM_DIFF_MIN);
    else TraiterMenuTheme(source);
  }
	
	/**
	*  Fonction principale du programme
	*/
  public static void main(String arg[])  {new Jaldario();} 
}
