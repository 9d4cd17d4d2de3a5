package jaldario;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Game board: a square grid of buttons backed by grille, where each cell holds MINE, holds VIDE
 * once uncovered, or holds its count of neighbouring mines (0 to 8).
 */
public class ChampsMine extends JPanel 
{
  final int VIDE = -1;  // Etat Vide
  final int MINE = -2;  // Etat Mine
  private int [][] grille; // Grille de mines (avec voisins numerotes)
  private int taille;      // Taille de la grille
  private JButton composants[][]; // reference aux JButton composants la grille
  private int cases_decouvertes;
  private int nb_mines;
  private JaldarioTheme theme; // pour obtenir les icones a afficher
  private ControleAction barre_controle; // pour obtenir le choix de l'utilisateur
  private ScoreJaldario score;    
  private int points_par_case;
  Jaldario pere;
   
  ChampsMine(int p_taille, int p_nb_mines, JaldarioTheme p_theme, 
             ControleAction barre, ScoreJaldario p_score, Jaldario p_pere) 
  {
    pere=p_pere;
    score=p_score;
    theme=p_theme;
    barre_controle=barre;
    taille=p_taille;
    grille=new int[p_taille][p_taille];
    // Points per uncovered cell grow with mine density. For example, 6 mines on 8x8 gives 1+60/64
    // = 1, and 14 mines on 6x6 gives 1+140/36 = 4.
    points_par_case=1+((p_nb_mines*10)/(p_taille*p_taille));
    composants=new JButton[p_taille][p_taille];

    JPanel auditeur=new JPanel();
    ClicClac clicclac=new ClicClac(auditeur);
	
    JButton but;
    JPanel panel=new JPanel();
    panel.setLayout(new GridLayout(p_taille,p_taille));
    for (int i=0;i<p_taille;++i) 
      for (int j=0;j<p_taille;++j) {
        but=new JButton(theme.iconeBase());	   		      
        but.setPreferredSize(new Dimension(theme.iconeBase().getIconHeight(),theme.iconeBase().getIconWidth()));
        // Each index is stored as the single char '0'+i, so ClicClac recovers it by subtracting
        // '0'. For example, 12 becomes '<' and decodes back to 12, for every size the menus offer.
        but.setActionCommand("but-["+(char)('0'+i)+"]["+(char)('0'+j)+']');
        but.addActionListener(clicclac);
        composants[i][j]=but;
        panel.add(but);
      }
    add(panel);
    
    initialiser(p_nb_mines);
  } 
  
  public boolean toutEstDecouvert() {
    // Uncovering turns a cell VIDE, so each cell is counted once and the game is won exactly when
    // every non-mine cell is uncovered.
    if (cases_decouvertes==(taille*taille)-nb_mines) return true;
    return false;
  } 
  /**
     Permet d'aller sur la case d'indice: grille[i][j].
     Si elle est vide ou contient un chiffre ==> on ajoute les points au score et la case passe :
     l'etat VIDE: elle est ainsi reputee decouverte (pour la premiere fois) et ne donnera donc plus lieu a un ajout de point.
     Si le contenu est une mine, on retourne 'vrai', sinon on retourne 'faux'.
  */
  public boolean marcherSurCase(int i, int j) 
  {
    if (grille[i][j]==MINE) return true;
    if (grille[i][j]!=VIDE) {
      composants[i][j].setIcon(theme.iconeChiffre(grille[i][j]));
      int temp=grille[i][j];
      // Setting VIDE before the cascade stops the recursion from coming back here and from scoring
      // this cell twice.
      grille[i][j]=VIDE;
      score.add(points_par_case);
      ++cases_decouvertes;
      // A zero cell has no mine around it, so all its in-grid neighbours can be uncovered, which
      // cascades again from their own zeros.
      if (temp==0) {
      // On parcourt et marche que sur les cases existantes autour de la case où on pose la souris   

        int depi=i-1;
        int depj=j-1;
        int fini=i+1;
        int finj=j+1;
  		 
        if (i==0) depi=i;
        else if (i==taille-1) fini=i;
        if (j==0) depj=j;
        else if (j==taille-1) finj=j;
        
        for (int p=depi;p<fini+1;++p)
          for (int q=depj;q<finj+1;++q) {
    	    marcherSurCase(p,q);
          }
      }
    }
    return false;
  }

  public void revelerGrille()
  {
    // Uncovering the remaining cells still counts them but adds 0 points.
    points_par_case=0; // la revelation de la grille n'ajoute rien au score
    for (int i=0;i<taille;++i)
      for (int j=0;j<taille;++j) {
        if (marcherSurCase(i,j)) // la case contient une mine
        {
          composants[i][j].setIcon(theme.iconeMine());
          // VIDE makes later clicks on this cell return early in ClicClac, so it cannot end the
          // game again.
          grille[i][j]=VIDE; 
        }
      }
  }

public class ClicClac implements ActionListener {
  private Component Cpt;

	public ClicClac(Component Cpt) {
	    this.Cpt = Cpt;
	}

	public void actionPerformed(ActionEvent evt) 
  {
    String commande=evt.getActionCommand();
    int i,j; 
    int x=0;
    int y=0;
    for (i=0;i<commande.length();++i) {
      if (commande.charAt(i)=='[') 
      {
        ++i;
        for (j=i;j<commande.length()&&commande.charAt(i)!=']';++j) 
            x=10*x+(commande.charAt(i++)-'0');
        ++i;++i;
        for (j=i;j<commande.length()&&commande.charAt(i)!=']';++j)
            y=10*y+(commande.charAt(i++)-'0');
      }        
    }	  

    // Already uncovered cells ignore every action, marks included. Marks only change the icon, so
    // a marked cell can still be walked on.
    if (grille[x][y] == VIDE) 
      return; 
    if (barre_controle.getAction() == ControleAction.MARCHE)
    {
      if (marcherSurCase(x,y)) 
      {
        revelerGrille();
        barre_controle.TempsStop();
        score.messagePerdu();
        if (pere!=null) pere.continuerLeJeu();
      }
      else 
        if (toutEstDecouvert()) 
        {
          barre_controle.TempsStop();    
          score.messageGagne();
          if (pere!=null) pere.continuerLeJeu();
        }
    }
    else 
      if (barre_controle.getAction()==ControleAction.MARQUE_COOL)
        composants[x][y].setIcon(theme.iconeCool());
      else if (barre_controle.getAction()==ControleAction.MARQUE_MINE)
        composants[x][y].setIcon(theme.iconeStop());
  }
} 

  int nombreDeVoisins(int i, int j, int taille, int grille[][]) 
  {
    // A mine keeps its value, which lets initialiser overwrite the grid in place: only MINE cells
    // are tested, and they never change.
    if (grille[i][j] == MINE) return MINE;

    int nb=0;
    int depi=i-1;
    int depj=j-1;
    int fini=i+1;
    int finj=j+1;
  // Gestion des debordements d'indice
    if (i==0) depi=i;
    else if (i==taille-1) fini=i;
    if (j==0) depj=j;
    else if (j==taille-1) finj=j;

    for (int p=depi;p<fini+1;++p)
      for (int q=depj;q<finj+1;++q)
        if (grille[p][q]==MINE) {
          ++nb;
        }
    return nb;
  }

  void initialiser(int nbre) 
  {
    int i,nb1,nb2,ligne,j;
  	// Toutes les cases sont d'abord VIDEs
    for (i=0;i<taille;++i)
      for (j=0;j<taille;++j)
        grille[i][j] =VIDE;

    // Generateur de nombres tires aleatoirement
    Random generateur = new Random(System.currentTimeMillis());

    //Placement des mines
    for (i=0;i<nbre;) {
      nb1=generateur.nextInt(taille);nb2=generateur.nextInt(taille);
      // The top-left cell never gets a mine. The loop ends only after nbre distinct cells are
      // mined, so nbre must stay below taille*taille.
      if (grille[nb1][nb2]==MINE||(nb1==0&&nb2==0)) continue;
      grille[nb1][nb2]=MINE;
      ++i;
    };
  	// calculer pour les cases VIDEs ( !=MINE ) le nombre de voisins minés

    for (ligne=0;ligne<taille;++ligne) {
      for (j=0;j<taille;++j)
      {
        grille[ligne][j]=nombreDeVoisins(ligne,j,taille,grille);
      }
    }

    nb_mines=nbre;
    cases_decouvertes=0;
  }    
  public static void main(String args[]) 
  {
    FenetreSimple cadre=new FenetreSimple("Test ChampsMine");
    JaldarioTheme theme=new JaldarioTheme("SMILEY","RessourcesJaldario/RESGRAF/");
    ControleAction barre=new ControleAction(theme);
    cadre.add(barre,BorderLayout.NORTH);
    cadre.add(new ChampsMine(8,6,theme,barre,new ScoreJaldario(theme,cadre),null),BorderLayout.SOUTH);
    cadre.pack();
    cadre.setVisible(true);
  }
}
