package com.valrivex.ui.chat;

import android.media.MediaRecorder;
import android.os.Environment;

import com.valrivex.utils.StorageUtils;

import java.io.IOException;

public class VoiceRecorder {
	private MediaRecorder recorder = null;
	private double amplitude = 0;

	public VoiceRecorder() {

	}
	/**
	 * Stop voice
	 */
	public void stop() {
		// When nothing is recording this does nothing. After release the field is set to null,
		// which lets start() build a new recorder.
		if (recorder != null) {
			try {
				recorder.stop();
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}
	/**
	 * start recording
	 * @param name file name appended to the recording directory
	 */
	public void start(String name) {
			//check if the sdcard is ready 
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				// A second start while already recording is ignored. stop() must run first.
				if (recorder == null) {
					recorder = new MediaRecorder();
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					//output to a sdcard directory 
					recorder.setOutputFile(StorageUtils.getRecDir() + name);
					try {
						// prepare() must follow the source, format, encoder and output file setup,
						// and must come before start().
						recorder.prepare();
						recorder.start();
						//clear the wave data 
						amplitude = 0;
					} catch (IllegalStateException e) {
						System.out.print(e.getMessage());
						recorder.release();
						recorder = null;
					} catch (IOException e) {
						System.out.print(e.getMessage());
						recorder.release();
						recorder = null;
					}
				}
			}
	
	}
	/**
	 * Get recording waveform
	 * @return the scaled maximum amplitude, or 0 when not recording
	 */
	public double getAmplitude() {
		// Divides the peak amplitude by 2700. For example, a reading of 5400 returns 2.0.
		if (recorder != null)
			return (recorder.getMaxAmplitude() / 2700.0);
		else
			return 0;
	}
}
