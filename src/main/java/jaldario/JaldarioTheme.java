package jaldario;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Loads and hands out the icons of one theme, all .gif files under repertoire plus nom_theme, e.g.
 * RessourcesJaldario/RESGRAF/SMILEY/.
 */
public class JaldarioTheme 
{ 
  public static final int NSELECT=0;
  public static final int SELECT=1;
  public static final int ROLL=2;
  private String nom_theme; // le nom du theme (le nom de son repertoire)
  /**
   * Indexed as state*3 + button, with buttons in noms_icones_barre order (0 marche, 1 mine, 2
   * cool) and states NSELECT, SELECT, ROLL.
   */
  private ImageIcon icones_barre[]=new ImageIcon[9]; // les 9 icones de la barre d'outils
//0 <.> 1 <R> 2 <B>
  private ImageIcon icones_chiffres[]=new ImageIcon[9]; // les 9 icones-chiffres
  private ImageIcon icones_grille[]=new ImageIcon[4]; // l'icone de base, la mine, le stop et le cool
  private ImageIcon icones_dialogues[]=new ImageIcon[2]; // les icones des dialogues gagne et perdu
    // Les noms des fichiers
  private String noms_icones_barre[]= { "barre_marche","barre_mine","barre_cool" };
  /**
   * This order must match iconeBase, iconeMine, iconeStop and iconeCool below.
   */
  private String noms_icones_grille[] = { "base", "mine", "stop", "cool" };
  private String noms_icones_dialogues[] = { "gagne", "perdu" };
  JaldarioTheme(String p_nom_theme,String repertoire)
  {
    nom_theme=p_nom_theme;
	// Pour charger les icones on utilise directement la methode chargerIcones(repertoire)
    chargerIcones(repertoire+nom_theme+"/");
  }
/** Charger les images necessaires. 
      Tout est en fichier .gif de nom = <repertoire> + <nom> + <extension>
      Rappels : chaque icone de la barre des taches peut exister en plusieurs versions 
      selon l'etat du bouton:: NSELECT=0; <.>
	                           SELECT=1;  <R>
							   ROLL=2;    <B>
    */
    private void chargerIcones(String repertoire) 
    {
      // Digit icons come from files 0.gif to 8.gif, one per possible neighbour count, so
      // iconeChiffre accepts only 0 to 8.
      int i;
	  // chargement des 3 icones de la barre des taches 
      for (i=0;i<3;++i)
        icones_barre[i]=new ImageIcon(repertoire+noms_icones_barre[i]+".gif");
      // SELECT versions carry the suffix "R", and ROLL versions (next loop) carry the suffix "B".
      for (i=0+3;i<3+3;++i)
        icones_barre[i]=new ImageIcon(repertoire+noms_icones_barre[i-3]+"R.gif");
      for (i=0+6;i<3+6;++i)
        icones_barre[i]=new ImageIcon(repertoire+noms_icones_barre[i-6]+"B.gif");
	  // chargement des icones de chiffres 
      for (i=0;i<icones_chiffres.length;++i)
         icones_chiffres[i]=new ImageIcon(repertoire+i+".gif");
	  // chargement des icones de la grille + celle de dialogue 
      for (i=0;i<4;++i)
        icones_grille[i]=new ImageIcon(repertoire+noms_icones_grille[i]+".gif");
      for (i=0;i<2;++i)
        icones_dialogues[i]=new ImageIcon(repertoire+noms_icones_dialogues[i]+".gif");
    }

	// Methodes de recuperation des icones de la grille :
    public   ImageIcon   iconeCool() { return icones_grille[3]; } 
    public   ImageIcon   iconeMine() { return icones_grille[1]; } 
    public   ImageIcon   iconeStop() { return icones_grille[2]; }
    public   ImageIcon   iconeBase() { return icones_grille[0]; }
  /**
       Acces a l'image numero i 
    */
    public ImageIcon   iconeChiffre(int i) { return icones_chiffres[i]; }

    // Methodes de recuperation des icones de la barre des taches
   
    public ImageIcon iconeBarreMarche(int type) 
    {
      // An invalid state ends the whole program with status -1 rather than returning.
      if (type<0||type>2) 
      {
        System.out.println("Utilisation incorrecte de la methode ImageIcon iconeBarreMarche");
        System.exit(-1);
      }
      return icones_barre[NSELECT+type*3];
    } 


    public ImageIcon iconeBarreMarqueMine(int type) {
      if (type<0||type>2) 
      {
        System.out.println("Utilisation incorrecte de la methode ImageIcon iconeBarreMarqueMine");
        System.exit(-1);
      }
      // For example, iconeBarreMarqueMine(SELECT) returns index 4, which was loaded from
      // "barre_mineR.gif".
      return icones_barre[NSELECT+1+type*3];
    } 

    public ImageIcon iconeBarreMarqueCool(int type) 
    {
      if (type<0||type>2) 
      {
        System.out.println("Utilisation incorrecte de la methode ImageIcon iconeBarreMarqueCool");
        System.exit(-1);
      }
      // For example, iconeBarreMarqueCool(ROLL) returns index 8, which was loaded from
      // "barre_coolB.gif".
      return icones_barre[NSELECT+2+type*3];
    } 

    // Methodes de recuperation des icones de dialogue
    
    public   ImageIcon iconeDialogueGagne() { return icones_dialogues[0]; } 
    public   ImageIcon iconeDialoguePerdu() { return icones_dialogues[1]; }

    // Methodes d'acces aux nom de theme
    
    public   String   getNomTheme() { return nom_theme; }

    // Methode presentation du theme
    JPanel presentationTheme() 
    {
      // Four rows, each a caption beside a row of icons: dialogues, tool bar, grid, digits.
      JPanel finalpanel=new JPanel();
      finalpanel.setLayout(new GridLayout(4,2));
      JLabel label=new JLabel("Icones dialogues");
      finalpanel.add(label);
      JPanel panel=new JPanel();
      panel.setLayout(new FlowLayout());
      label=new JLabel("");label.setIcon(iconeDialogueGagne());
      panel.add(label);
      label=new JLabel("");label.setIcon(iconeDialoguePerdu());
      panel.add(label);
      finalpanel.add(panel);
      label=new JLabel("Icones barre d'outils");
      finalpanel.add(label);
      panel=new JPanel();panel.setLayout(new FlowLayout());
      for (int i=0;i<3;++i) 
      {
        label=new JLabel("");label.setIcon(iconeBarreMarche(i));panel.add(label);
        label=new JLabel("");label.setIcon(iconeBarreMarqueMine(i));panel.add(label);
        label=new JLabel("");label.setIcon(iconeBarreMarqueCool(i));panel.add(label);
      }
      finalpanel.add(panel);
      label=new JLabel("Icones de la grille");
      finalpanel.add(label);
      panel=new JPanel();panel.setLayout(new FlowLayout());
      label=new JLabel("");label.setIcon(iconeCool());panel.add(label);
      label=new JLabel("");label.setIcon(iconeMine());panel.add(label);
      label=new JLabel("");label.setIcon(iconeStop());panel.add(label);
      label=new JLabel("");label.setIcon(iconeBase());panel.add(label);
      finalpanel.add(panel);
      label=new JLabel("Chiffres");
      finalpanel.add(label);
      panel=new JPanel();
      panel.setLayout(new FlowLayout());
      for (int i=0;i<9;++i) 
      {
        label=new JLabel("");label.setIcon(iconeChiffre(i));
        panel.add(label);
      }
      finalpanel.add(panel);
      return finalpanel;
    }
    
    public static void main(String arg[]) {
      FenetreSimple cadre=new FenetreSimple("Test Theme");
      JaldarioTheme theme=new JaldarioTheme("SMILEY","RessourcesJaldario/RESGRAF/");
      JPanel panel=theme.presentationTheme();
      cadre.add(panel);
      cadre.pack();
      cadre.setVisible(true);
    }

  }
