/*
 * Shows a player-customization screen: a 3D preview of the saved player next to a scene2d panel
 * that cycles eyes, mouth, hat and body and opens a color picker for skin, hat, primary and
 * secondary colors. The constructor queues textures and models on the game's asset manager, and
 * process() polls that manager each frame, building the widgets only once loading completes. Each
 * frame then draws the button stage, the player model and the color stage, in that order. Input
 * moves between the two stages: openColorPicker hands it to the color stage and hideColorTable
 * gives it back after a delay. Saving writes the player through PlayerSaveUtils and asks the game
 * to close the screen.
 */
package com.velvotix.games.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.kotcrab.vis.ui.util.InputValidator;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;
import com.kotcrab.vis.ui.widget.color.ColorPicker;
import com.kotcrab.vis.ui.widget.color.ColorPickerAdapter;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.enums.BaseModel;
import com.velvotix.games.enums.CustomizeColorType;
import com.velvotix.games.enums.EyeTexture;
import com.velvotix.games.enums.HatModel;
import com.velvotix.games.enums.HeadModel;
import com.velvotix.games.enums.MouthTexture;
import com.velvotix.games.listener.VelvotixGamesClickListener;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.player.PlayerBaseSkin;
import com.velvotix.games.ui.UiSkin;
import com.velvotix.games.utils.PlayerSaveUtils;
import com.velvotix.games.utils.SkinUtils;
import com.velvotix.games.utils.TextureUtils;

public class CustomizeScreen {

	private VelvotixGames velvotixGames;
	private UiSkin uiSkin;
	
	private PerspectiveCamera camera;
	private VelvotixDicePlayer player;
	
	/**
	 * Holds the button panel and the save button; it gets input whenever the color overlay is
	 * closed.
	 */
	private Stage				customizeStage;
	private Table				mainTable;
	private Table				tableButtons;
	private Label				lHatHair;
	private Label 				lHatHairColor;
	private Label 				lCustomizePlayer;
	private Label				lEyes;
	private Label				lMouth;
	private Label				lBody;
	private Label				lColorSkin;
	private Label				lColorPrimary;
	private Label				lColorSecondary;
	private TextButton			btnHatHairFoward;
	private TextButton			btnHatHairBack;
	private TextButton			btnPlayerName;
	private TextButton			btnEyesFoward;
	private TextButton			btnEyesBack;
	private TextButton			btnMouthFoward;
	private TextButton			btnMouthBack;
	private TextButton			btnBodyFoward;
	private TextButton			btnBodyBack;
	private TextButton			btnSave;

	/**
	 * A separate stage for the picker overlay, so input can be routed to it alone while a color is
	 * being edited.
	 */
	private Stage				colorStage;
	private Table				colorTable;
	private ColorPicker			picker;

	/**
	 * Set by openColorPicker before the overlay appears and read by the picker's finished callback
	 * to decide which color to apply.
	 */
	private CustomizeColorType	customizeColorType;
	/**
	 * False until the asset manager reports completion; process() uses it so that initStage runs
	 * exactly once.
	 */
	private Boolean					loaded;
	
	public CustomizeScreen(VelvotixGames game)
	{
		velvotixGames			= game;
		// Both viewports start at the current window size, which the pixel-based padding in
		// initStage also assumes.
		customizeStage		= new Stage(new StretchViewport( Gdx.graphics.getWidth( ), Gdx.graphics.getHeight( ) ));
		colorStage			= new Stage(new StretchViewport( Gdx.graphics.getWidth( ), Gdx.graphics.getHeight( ) ));
		// Input goes to the customize stage at once, even though it has no actors until initStage
		// runs.
		Gdx.input.setInputProcessor(customizeStage);

		loaded = false;

		init();
	}

	/**
	 * Only queues assets and prepares the preview player; nothing is loaded here, because loading
	 * advances through update() calls in process().
	 */
	public void init( )
	{
		uiSkin = velvotixGames.getUiSkin( );

		// 2d
		velvotixGames.getAssets( ).load( "images/customize_screen.png", Texture.class );

		// The preview player is rebuilt from the saved data, reset to its initial pose, and shown
		// without environment and cup.
		player = new VelvotixDicePlayer( PlayerSaveUtils.loadPlayer( ) );
		player.getConfig().resetInitialPosRot();
		player.setRenderEnv(false);
		player.setShowCup(false);

		// setupCamera must follow the player's creation because it shifts the player's position,
		// and loadAssets reads the player's hat asset.
		setupCamera( );
		loadAssets( );

	}

	private void setupCamera( )
	{
		// A 67-degree view from (0, 1, -1.5) looking along +z at height 1, with near and far
		// planes at 0.1 and 10; the player is then moved 0.8 along x so it is off centre.
		camera = new PerspectiveCamera( 67, Gdx.graphics.getWidth( ), Gdx.graphics.getHeight( ) );
		camera.position.set( 0f, 1f, -1.5f );
		camera.lookAt( 0, 1f, 0 );
		camera.near = .1f;
		camera.far = 10f;
		camera.update( );
		player.getPosition().add( new Vector3(0.8f, 0f, 0f) );

	}

	/**
	 * Queues every eye, mouth, body, head, dice, cup and hat asset the screen can switch to, so
	 * all of them are in the manager once update() reports completion.
	 */
	private void loadAssets( )
	{
		
		for (EyeTexture eyeTexture : EyeTexture.values()) 
			velvotixGames.getAssets().load(eyeTexture.getEyeTexture(), Texture.class);			

		
		for (MouthTexture mouthTexture : MouthTexture.values()) 
			velvotixGames.getAssets().load(mouthTexture.getMouthTexture(), Texture.class);			

		// base player
		for (PlayerBaseSkin skin : SkinUtils.getBasePlayerSkins())
		{
			velvotixGames.getAssets().load(skin.getSkinFilePath(), Texture.class);
			// The pxm texture is optional for a skin and is queued only when the skin defines one.
			if (skin.getSkinPxmFilePath() != null) {
				velvotixGames.getAssets().load(skin.getSkinPxmFilePath(), Texture.class);
			}
		}
		velvotixGames.getAssets().load(BaseModel.BASE.getPath(), Model.class);
		velvotixGames.getAssets().load(BaseModel.BASE_FEMALE.getPath(), Model.class);
		velvotixGames.getAssets().load(HeadModel.CUBE.getPath(), Model.class);

		// base assets
		velvotixGames.getAssets().load("models/dice/standard/standard_dice.g3db", Model.class);

		// hat
		if (player.getHatAsset() != null)
			velvotixGames.getAssets().load(player.getHatAsset(), Model.class);
		
		// cups
		velvotixGames.getAssets().load("models/cup/leather_cup.g3db", Model.class);
		velvotixGames.getAssets().load("models/player/cup.g3db", Model.class);

		// preload
		//  - textures
		
		for (EyeTexture eyeTexture : EyeTexture.getEyeTextures()) 
			velvotixGames.getAssets().load(eyeTexture.getEyeTexture(), Texture.class);			

		
		for (MouthTexture mouthTexture : MouthTexture.getMouthTextures()) 
			velvotixGames.getAssets().load(mouthTexture.getMouthTexture(), Texture.class);			

		//  - hat models
		for (HatModel hatModel : HatModel.getHatModels()) 
			if (!hatModel.equals(HatModel.BALD))
				velvotixGames.getAssets().load(hatModel.getHatModel(), Model.class);		



	}


	/**
	 * Called once from process() after loading finishes; every assets.get here relies on that
	 * completion.
	 */
	private void initStage( )
	{

		Integer pad = 30;
		customizeStage.setDebugAll( false );

		mainTable = new Table( uiSkin.getSkin( ) );
		mainTable.setFillParent( true );
		mainTable.setBackground( new TextureRegionDrawable( new TextureRegion( 
				velvotixGames.getAssets().get( "images/customize_screen.png", Texture.class ) ) )  );

		tableButtons = new Table( uiSkin.getSkin( ) );
		// A 2x2 gray texture at 60% alpha; this drawable also backs the name dialog and is
		// disposed through tableButtons' background in dispose().
		TextureRegionDrawable txtRegionBg = new TextureRegionDrawable( new TextureRegion(
				TextureUtils.createOpaqueTexture( 2, 2, new Color( 66/255f, 66/255f, 66/255f, 0.60f ) ) ) );
		tableButtons.setBackground(  txtRegionBg );

		// create widgets
		lCustomizePlayer = new Label(velvotixGames.getMessagesBundle().get( "msg.customize.title" ), uiSkin.getSkin( ), "title-text" );
		btnHatHairBack = new TextButton( " < ", uiSkin.getSkin( ), "buttons-text" );
		btnHatHairFoward = new TextButton( " > ", uiSkin.getSkin( ), "buttons-text" );
		lHatHair = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.hatHair" ), uiSkin.getSkin( ), "buttons-text" );
		lHatHairColor = new Label( "Color", uiSkin.getSkin( ), "buttons-text" );
		btnEyesBack = new TextButton( " < ", uiSkin.getSkin( ), "buttons-text" );
		btnEyesFoward = new TextButton( " > ", uiSkin.getSkin( ), "buttons-text" );
		lEyes = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.eyes" ), uiSkin.getSkin( ), "buttons-text" );
		btnMouthBack = new TextButton( " < ", uiSkin.getSkin( ), "buttons-text" );
		btnMouthFoward = new TextButton( " > ", uiSkin.getSkin( ), "buttons-text" );
		lMouth = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.mouth" ), uiSkin.getSkin( ), "buttons-text" );
		btnBodyBack = new TextButton( " < ", uiSkin.getSkin( ), "buttons-text" );
		btnBodyFoward = new TextButton( " > ", uiSkin.getSkin( ), "buttons-text" );
		lBody = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.body" ), uiSkin.getSkin( ), "buttons-text" );

		// Replaces the "Color" label created above; only this localized label is added to the
		// table and receives the click listener.
		lHatHairColor = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.body.hatHairColor" ), uiSkin.getSkin( ), "buttons-text" );
		lColorPrimary = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.body.colorPrimary" ), uiSkin.getSkin( ), "buttons-text" );
		lColorSecondary = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.body.colorSecondary" ), uiSkin.getSkin( ), "buttons-text" );
		lColorSkin = new Label( velvotixGames.getMessagesBundle().get( "msg.customize.body.colorSkin" ), uiSkin.getSkin( ), "buttons-text" );

		btnPlayerName = new TextButton( velvotixGames.getMessagesBundle().get( "msg.customize.body.btnPlayerName" ), uiSkin.getSkin( ), "buttons-text" );
		btnSave = new TextButton( velvotixGames.getMessagesBundle().get( "msg.customize.body.btnSave" ), uiSkin.getSkin( ), "buttons-text" );

		// insert widgets in tables and stages
		tableButtons.add( lCustomizePlayer ).colspan( 3 );
		// The table has three columns (back button, label, forward button); the title, name button
		// and color labels span all three.
		tableButtons.row( );
		tableButtons.add( btnPlayerName ).colspan( 3 );
		tableButtons.row( );
		tableButtons.add( btnHatHairBack );
		tableButtons.add( lHatHair );
		tableButtons.add( btnHatHairFoward );
		tableButtons.row( );
		tableButtons.add( btnEyesBack );
		tableButtons.add( lEyes );
		tableButtons.add( btnEyesFoward );
		tableButtons.row( );
		tableButtons.add( btnMouthBack );
		tableButtons.add( lMouth );
		tableButtons.add( btnMouthFoward );
		tableButtons.row( );
		tableButtons.add( btnBodyBack );
		tableButtons.add( lBody );
		tableButtons.add( btnBodyFoward );
		tableButtons.row( );
		tableButtons.add( lHatHairColor ).colspan( 3 );
		tableButtons.row( );
		tableButtons.add( lColorPrimary ).colspan( 3 );
		tableButtons.row( );
		tableButtons.add( lColorSecondary ).colspan( 3 );
		tableButtons.row( );
		tableButtons.add( lColorSkin ).colspan( 3 );

		// Right padding scales 350 px at 1920 width using integer math, e.g. width 1280 gives 1280
		// * 350 / 1920 = 233.
		mainTable.add( tableButtons ).expand( ).right( ).padRight( Gdx.graphics.getWidth( ) * 350 / 1920 );
		customizeStage.addActor( mainTable );

		// The save button sits directly on the stage, outside the table; its padding scales with
		// the screen, e.g. 1920x1080 gives 480 left and 135 bottom.
		btnSave.left( ).bottom( );
		btnSave.padLeft( Gdx.graphics.getWidth( ) / 4 );
		btnSave.padBottom( Gdx.graphics.getHeight( ) / 8 );
		customizeStage.addActor( btnSave );

		// On finish the chosen color is applied according to customizeColorType and the overlay is
		// hidden; cancel hides it without applying anything.
		picker = new ColorPicker( velvotixGames.getMessagesBundle().get( "msg.customize.colorPicker" ), new ColorPickerAdapter( )
		{
			@Override
			public void finished( Color newColor )
			{
				switch ( customizeColorType )
				{
				case SKIN:
					customizeColorSkin( newColor );
					break;

				case HAT_HAIR:
					customizeHatHairColor( newColor );
					break;

				case PRIMARY:
					customizePrimaryColor( newColor );
					break;

				case SECONDARY:
					customizeSecondaryColor( newColor );
					break;

				// Any other color type applies nothing, but the overlay is still hidden below.
				default:
					break;
				}
				hideColorTable();
			}

			@Override
			public void canceled( Color oldColor )
			{
				super.canceled( oldColor );
				hideColorTable( );
			}

			@Override
			public void changed( Color newColor )
			{
				super.changed( newColor );
			}

			@Override
			public void reset( Color previousColor, Color newColor )
			{
				super.reset( previousColor, newColor );
			}
		} );

		// A 3x3 gray texture at 60% alpha shared by the picker and the color backdrop; it is
		// disposed through the picker's background.
		TextureRegionDrawable bgTableColor = new TextureRegionDrawable( new TextureRegion(
				TextureUtils.createOpaqueTexture( 3, 3, new Color( 117/255f, 117/255f, 117/255f, 0.60f ) ) ) );
		picker.setBackground( bgTableColor );
		picker.setCenterOnAdd( true );
		picker.setKeepWithinStage( true );
		picker.setKeepWithinParent( true );
		picker.setAllowAlphaEdit( true );
		// Scale is 2.5 at 1080 height and shrinks with the screen, e.g. 720 gives about 1.67,
		// while 480 would give 1.11 and is raised to the 1.2 minimum.
		Float pickerScale = 2.5f * Gdx.graphics.getHeight( ) / 1080;
		if ( pickerScale < 1.2f )
			pickerScale = 1.2f;

		picker.setScale( pickerScale );
		// The origin is the size divided by the scale, e.g. at scale 2.5 it lies at 40% of the
		// width and height.
		picker.setOriginX( picker.getWidth( ) / pickerScale );
		picker.setOriginY( picker.getHeight( ) / pickerScale );

		//handlers
		btnEyesFoward.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				// Each button handler runs the shared listener behaviour in super.clicked first,
				// then applies the customization step.
				super.clicked( event, x, y );
				nextEye( );
			}
		} );
		btnEyesBack.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				previousEye( );
			}
		} );
		btnMouthFoward.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				nextMouth( );
			}
		} );
		btnMouthBack.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				previousMouth( );
			}
		} );
		btnHatHairFoward.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				nextHat( );
			}
		} );
		btnHatHairBack.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				previousHat( );
			}
		} );
		btnBodyFoward.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				nextBody( );
			}
		} );
		btnBodyBack.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				previousBody( );
			}
		} );
		lColorSkin.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				// The picker is seeded with the player's current color so editing starts from it;
				// skin and hat open without checking whether the overlay is already visible.
				picker.setColor( player.getConfig().getSkinColor() );
				openColorPicker( CustomizeColorType.SKIN );

			}
		} );
		lHatHairColor.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				picker.setColor( player.getConfig().getHatColor() );
				openColorPicker( CustomizeColorType.HAT_HAIR );

			}
		} );
		lColorPrimary.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );

				// Opens only while the overlay is hidden, so a repeated click cannot change the
				// color type in the middle of an edit.
				if ( !colorTable.isVisible() )
				{
					picker.setColor( player.getConfig().getPrimaryColor() );
					openColorPicker( CustomizeColorType.PRIMARY );
				}
			}
		} );
		lColorSecondary.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				// Unlike the primary label, super.clicked is inside the visibility check here, so
				// a click while the overlay is open does nothing at all.
				if ( !colorTable.isVisible() )
				{
					super.clicked( event, x, y );
					picker.setColor( player.getConfig().getSecondaryColor() );
					openColorPicker( CustomizeColorType.SECONDARY );
				}
			}
		} );
		btnSave.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				save( );
			}
		} );

		// Both dialog outcomes call hideColorTable, which hands input back to the customize stage
		// after its delay.
		Dialogs.InputDialog nameDialog = new Dialogs.InputDialog( velvotixGames.getMessagesBundle().get( "msg.customize.enterName" ),
				velvotixGames.getMessagesBundle().get( "msg.customize.name" ), true, new InputValidator( )
				{
					@Override
					public boolean validateInput( String input )
					{
						// Name must be non-blank and at most 40 characters
						return input != null &&
								input.length( ) <= 40 &&
								!input.trim( ).equals( "" );
					}
				}, new InputDialogAdapter( )
				{

					@Override
					public void finished( String input )
					{
						player.getConfig().setName( input );
						hideColorTable( );
					}

					@Override
					public void canceled( )
					{
						hideColorTable( );
					}

				} );
		nameDialog.setBackground( txtRegionBg );
		// Scaled three times around its centre, since the origin is set to half its width and
		// height.
		nameDialog.setScale( 3 );
		nameDialog.setOriginX( nameDialog.getWidth( ) / 2 );
		nameDialog.setOriginY( nameDialog.getHeight( ) / 2 );

		btnPlayerName.addListener( new VelvotixGamesClickListener( velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets() )
		{
			@Override
			public void clicked( InputEvent event, float x, float y )
			{
				super.clicked( event, x, y );
				// Uses the platform text-input prompt, prefilled with the current name and with an
				// empty hint.
				Gdx.input.getTextInput( new Input.TextInputListener( )
				{

					@Override
					public void input( String text )
					{
						// Null or empty text leaves the name unchanged; longer text is cut to 30
						// characters, e.g. a 35-character entry keeps its first 30.
						if ( text != null && !text.isEmpty( ) )
						{
							String s = text;
							if ( s.length( ) > 30 )
								s = s.substring( 0, 30 );
							player.getConfig().setName( s );
						}
					}

					@Override
					public void canceled( )
					{

					}
				}, "Choose your name", player.getConfig().getName(), "" );
			}
		} );

		// A full-screen backdrop on the color stage; its visibility also serves as the "picker
		// open" flag that the primary and secondary labels check.
		colorTable = new Table( uiSkin.getSkin( ) );
		colorTable.setFillParent( true );
		colorTable.setBackground( bgTableColor );
		colorTable.setVisible( false );
		colorStage.addActor( colorTable );

	}


	/**
	 * Input is cleared at once and restored to the customize stage 0.4 s later, so for that time
	 * no stage receives touches and the panel underneath ignores input made while closing. The
	 * restore is scheduled even when colorTable is null.
	 */
	private void hideColorTable( )
	{
		if ( colorTable != null )
		{
			colorTable.setVisible( false );
			Gdx.input.setInputProcessor( null );
		}

		// give input back to the customize stage after a short delay
		Timer.schedule( new Timer.Task( )
		{
			@Override
			public void run( )
			{
				Gdx.input.setInputProcessor( customizeStage );
			}
		}, .4f );
	}

	private void customizeSecondaryColor( Color newColor )
	{
		// Rebuilds the body texture from the new secondary color and the stored primary color,
		// skin and pxm textures.
		player.customizeBodyTexture( velvotixGames.assets, player.getConfig().getPrimaryColor(), newColor, player.getConfig().getSkinTexture(), player.getConfig().getSkinPxmTexture() );
	}

	private void customizePrimaryColor( Color newColor )
	{
		// The mirror of the secondary case: the new primary color is paired with the stored
		// secondary color.
		player.customizeBodyTexture( velvotixGames.assets, 
				newColor, player.getConfig().getSecondaryColor(), player.getConfig().getSkinTexture(), player.getConfig().getSkinPxmTexture() );
	}

	private void customizeHatHairColor( Color newColor )
	{
		player.customizeHatColor( newColor );
	}

	private void customizeColorSkin( Color newColor )
	{
		player.customizeSkinColor( newColor );
	}

	/**
	 * The type must be stored before the overlay is shown, because the picker's finished callback
	 * reads it.
	 */
	private void openColorPicker( CustomizeColorType customizeColorType )
	{
		this.customizeColorType	= customizeColorType;
		Gdx.input.setInputProcessor( colorStage );
		colorTable.setVisible( true );
		// The picker is added again on each open; right() aligns its contents and returns it for
		// addActor.
		colorTable.addActor( picker.right( ) );
	}

	// Player's customization methods
	private void nextEye( )
	{
		// The current eye is found from the stored texture path, stepped to the next entry, and
		// applied by path.
		EyeTexture eyeTexture = EyeTexture.getFromString(player.getConfig().getEyeTexture()).nextTexture();
		player.customizeEye(velvotixGames.assets, eyeTexture.getEyeTexture());
	}

	private void previousEye( )
	{
		EyeTexture eyeTexture = EyeTexture.getFromString(player.getConfig().getEyeTexture()).previousTexture();
		player.customizeEye(velvotixGames.assets, eyeTexture.getEyeTexture());
	}

	private void nextMouth( )
	{
		MouthTexture mouthTexture = MouthTexture.getFromString(player.getConfig().getMouthTexture()).nextTexture();
		player.customizeMouth(velvotixGames.assets, mouthTexture.getMouthTexture());
	}

	private void previousMouth( )
	{
		MouthTexture mouthTexture = MouthTexture.getFromString(player.getConfig().getMouthTexture()).previousTexture();
		player.customizeMouth(velvotixGames.assets, mouthTexture.getMouthTexture());
	}

	private void nextHat( )
	{
		HatModel hatModel = HatModel.getFromString(player.getConfig().getHatModel()).nextModel();
		player.customizeHat( velvotixGames.assets, hatModel.getHatModel() );
		// The stored hat color is applied again after swapping the model so the new hat gets that
		// color.
		player.customizeHatColor( player.getConfig().getHatColor() );
	}

	private void previousHat( )
	{
		HatModel hatModel = HatModel.getFromString(player.getConfig().getHatModel()).previousModel();
		player.customizeHat( velvotixGames.assets, hatModel.getHatModel() );
		player.customizeHatColor( player.getConfig().getHatColor() );
	}

	private void nextBody( )
	{
		// The current base skin is found from the stored skin texture and sex, then the next one
		// is chosen. The config getters for customizeBodyTexture run after customizeClothes
		// returns, so they see whatever that call stored.
		PlayerBaseSkin currentSkin = SkinUtils.getBaseSkin(player.getConfig().getSkinTexture(), player.getConfig().getSex());
		PlayerBaseSkin nextSkin = SkinUtils.getNextBaseSkin(currentSkin);
		
		player.customizeClothes(velvotixGames, velvotixGames.assets, nextSkin.getSex(), 
				nextSkin.getSkinFilePath(), nextSkin.getSkinPxmFilePath());
		player.customizeBodyTexture( velvotixGames.assets, player.getConfig().getPrimaryColor(), 
				player.getConfig().getSecondaryColor(), player.getConfig().getSkinTexture(), 
				player.getConfig().getSkinPxmTexture() );

	}

	private void previousBody( )
	{
		PlayerBaseSkin currentSkin = SkinUtils.getBaseSkin(player.getConfig().getSkinTexture(), player.getConfig().getSex());
		// Same as nextBody, but it steps to the previous base skin.
		PlayerBaseSkin previousSkin = SkinUtils.getPreviousBaseSkin(currentSkin);
		
		player.customizeClothes(velvotixGames, velvotixGames.assets, previousSkin.getSex(), 
				previousSkin.getSkinFilePath(), previousSkin.getSkinPxmFilePath());
		player.customizeBodyTexture( velvotixGames.assets, player.getConfig().getPrimaryColor(), 
				player.getConfig().getSecondaryColor(), player.getConfig().getSkinTexture(), 
				player.getConfig().getSkinPxmTexture() );

	}

	/**
	 * Persists the current player configuration and then asks the game to close this screen.
	 */
	private void save()
	{
		PlayerSaveUtils.playerSave(player);
		velvotixGames.closeCustomizeScreen();
	}

	/**
	 * Called every frame; while assets are loading it returns without drawing anything, and the
	 * first completed update builds the widgets.
	 */
	public void process( )
	{

		if ( !loaded )
		{
			if ( !velvotixGames.getAssets().update() )
				return;
			else
			{
				loaded = true;
				initStage( );
			}
		}

		act( );
		render( );

		// 3d
		velvotixGames.getModelBatch().begin( camera );
		velvotixGames.getModelBatch().setCamera( camera );
		// The rotation is reset each frame to a 45-degree yaw so the preview always keeps the same
		// angle.
		player.getRotation().setEulerAngles( 45f, 0f, 0f );
		player.process( velvotixGames, true, camera );
		velvotixGames.getModelBatch().end( );

		// The color stage is drawn after the model batch ends, so the overlay covers both the
		// panel and the player.
		renderColorStage( );

	}


	private void renderColorStage( )
	{
		colorStage.act( );
		colorStage.draw( );
	}

	/**
	 * Updates both viewports (centring their cameras) and the 3D camera's viewport to the new
	 * size.
	 */
	public void resize( Integer width, Integer height )
	{
		customizeStage.getViewport( ).update( width, height, true );
		colorStage.getViewport( ).update( width, height, true );
		camera.viewportWidth = width;
		camera.viewportHeight = height;
		camera.update( );
	}

	private void act( )
	{
		customizeStage.act( );
	}


	private void render( )
	{
		customizeStage.draw( );
	}

	/**
	 * Stays true until process() sees the asset manager finish and builds the stage.
	 */
	public boolean isLoading( )
	{
		return !loaded;
	}

	public void dispose( )
	{
		// Both stages are disposed before the textures this class created with TextureUtils, which
		// the stages do not dispose.
		colorStage.dispose( );
		customizeStage.dispose( );
		// picker and both background textures are created in initStage, so this expects the
		// stage to have been built.
		( ( TextureRegionDrawable ) tableButtons.getBackground( ) ).getRegion( ).getTexture( ).dispose( );
		( ( TextureRegionDrawable ) picker.getBackground( ) ).getRegion( ).getTexture( ).dispose( );
		picker.dispose( );
	}


}
