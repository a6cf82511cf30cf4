/*
 * Captures microphone audio at 44.1 kHz on a background thread and passes each buffer it reads to
 * the listener on that same thread. start sets the running flag and launches the thread. stop
 * clears the flag and joins the thread, so the recorder has been stopped and released by the time
 * stop returns. stop needs the thread that start created.
 */
package com.example.hsoundmeter.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

/**
 * Records mono 16-bit PCM from the microphone on its own thread and hands each frame to the
 * listener.
 */
public class MicrophoneInput implements Runnable {

	private static final int SAMPLE_RATE = 44100;
	private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
	private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

	MicrophoneInputListener listener;
	Thread thread;
	/**
	 * The field is volatile so the recording thread sees the write from stop at its next loop
	 * check.
	 */
	volatile boolean running;

	public MicrophoneInput(MicrophoneInputListener listener) {
		this.listener = listener;
	}

	public void start() {
		running = true;
		thread = new Thread(this, "MicrophoneInput");
		thread.start();
	}

	public void stop() {
		running = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void run() {
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
		AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING,
				bufferSize);
		// bufferSize is in bytes and each 16-bit sample takes two, so the frame holds bufferSize /
		// 2 samples.
		short[] frame = new short[bufferSize / 2];
		recorder.startRecording();
		while (running) {
			int read = recorder.read(frame, 0, frame.length);
			if (read > 0)
				listener.processAudioFrame(read == frame.length ? frame : Arrays.copyOf(frame, read));
		}
		recorder.stop();
		recorder.release();
	}
}
