/*
 * Plays a fixed list of sound resources one after another. initialize creates a SoundPool sized to
 * the list, starts loading every resource, and counts load callbacks under lock. playAll starts a
 * new thread that blocks on lock until every load has reported, then plays the samples in list
 * order, sleeping delayMillis after each. loaded and loadedCount, guarded by lock with
 * wait/notifyAll, are the state shared between the load callback and the playing thread.
 */
package com.solvifen.swiss.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 播放音频工具
 *
 * SoundPool改造成一个按给定顺序播放声音的类
 */
public class SoundPlayer
{
    private SoundPool soundPool;
    private int[] soundIds;
    private boolean loaded = false;
    private int loadedCount = 0;
    private long delayMillis = 0;
    private Object lock = new Object();

    public SoundPlayer(Context context, int soundId)
    {
        super();
        this.initialize(context, new int[]{soundId}, 0);
    }

    /**
     * Repeats one resource. For example, repeatCount 3 with delayMillis 500 loads it three times
     * and plays it three times, sleeping 500 ms after each play, the last included.
     */
    public SoundPlayer(Context context, int soundId, int repeatCount, long delayMillis)
    {
        super();
        int[] soundIds = new int[repeatCount];
        for (int i = 0; i < repeatCount; i++)
        {
            soundIds[i] = soundId;
        }
        this.initialize(context, soundIds, delayMillis);

    }

    public SoundPlayer(Context context, int[] soundIds, long delayMillis)
    {
        super();
        this.initialize(context, soundIds, delayMillis);
    }

    private void initialize(Context context, int[] soundIds, long delayMillis)
    {
        this.delayMillis = delayMillis;
        this.soundPool = new SoundPool(soundIds.length, AudioManager.STREAM_MUSIC, 0);
        this.loaded = false;
        this.loadSounds(context, soundIds);

        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {
                // This is set once every sample has completed its load, whatever its status.
                synchronized (lock)
                {
                    loadedCount++;
                    // The target is the number of sample ids stored by loadSounds, so every issued
                    // load must report back before playback can start.
                    if (loadedCount >= SoundPlayer.this.soundIds.length)
                    {
                        loaded = true;
                        lock.notifyAll();
                    }
                }
            }
        });
    }

    private void loadSounds(Context context, int soundIds[])
    {
        int resourceCount;
        if (soundIds == null || (resourceCount = soundIds.length) <= 0)
        {
            return;
        }

        // The field now holds the sample ids returned by SoundPool.load, not the resource ids
        // passed in. An empty or null list leaves it null, which makes playAll return at once.
        this.soundIds = new int[resourceCount];
        for (int i = 0; i < this.soundIds.length; i++)
        {
            this.soundIds[i] = this.soundPool.load(context, soundIds[i], 1);
        }
    }


    //释放SoundPool
    public void release()
    {
        if (soundPool != null)
        {
            soundPool.release();
        }
    }


    //等待加载完成后，在后台线程中按顺序播放全部声音
    public void playAll()
    {
        if(soundPool == null || soundIds == null)
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock)
                {
                    while (!loaded)
                    {
                        try
                        {
                            // An interrupt here is printed and the loop waits again, so the thread
                            // leaves only once loaded is true.
                            lock.wait();
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                if(loaded)
                {
                    try
                    {
                        for (int soundId : soundIds)
                        {
                            soundPool.play(soundId, 15, 15, 1, 0, 1f);
                            // An interrupt during a sleep ends the loop and skips the remaining
                            // sounds.
                            if (delayMillis > 0) Thread.sleep(delayMillis);
                        }
                    }catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
