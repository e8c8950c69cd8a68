// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/* Creates the engine in onCreate and the game once, when it first resumes (as the real engine does when its surface first appears). */
public abstract class BaseGameActivity extends Activity {

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated = false;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	protected abstract void onSetContentView();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if(!this.mGameCreated) {
			this.onCreateGame();
		}
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.onPauseGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unlike AndEngine's onDestroy, this neither destroys the engine nor runs a step that
		// releases resources; it only stops the engine and clears the created flag.
		this.onGameDestroyed();
	}

	private void onCreateGame() {
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(final Scene pScene) {
								BaseGameActivity.this.mEngine.setScene(pScene);
								try {
									BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
											BaseGameActivity.this.mGameCreated = true;
										}
									});
								} catch (final Exception e) {
									throw new RuntimeException(e);
								}
							}
						});
					} catch (final Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		} catch (final Exception e) {
			// A failure while creating resources, building the scene or populating it is rethrown
			// here and so ends the activity, where AndEngine logs it and carries on.
			throw new RuntimeException(e);
		}
	}

	public synchronized void onResumeGame() {
		this.mEngine.start();
	}

	public synchronized void onPauseGame() {
		this.mEngine.stop();
	}

	public synchronized void onGameDestroyed() {
		this.mEngine.stop();
		this.mGameCreated = false;
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	protected static LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}
}
