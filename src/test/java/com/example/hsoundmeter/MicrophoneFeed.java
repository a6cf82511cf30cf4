package com.example.hsoundmeter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The host's microphone: it hands the recorder one frame of samples at a time and runs the main
 * looper once the app has processed it, so that every frame reaches the screen.
 */
class MicrophoneFeed implements ShadowAudioRecord.AudioRecordSource {

	/**
	 * Written by the test thread and read by the recorder thread.
	 */
	private volatile short[] next;
	private volatile int reads;

	MicrophoneFeed() {
		ShadowAudioRecord.setSource(this);
	}

	@Override
	public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
		reads++;
		short[] frame = next;
		// With no frame waiting, it returns 0 after 1 ms so the recorder loop does not spin.
		// MicrophoneInput passes on only positive reads.
		if (frame == null) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return 0;
		}
		next = null;
		// A frame longer than the recorder's buffer is cut, and its remaining samples are dropped.
		int count = Math.min(size, frame.length);
		System.arraycopy(frame, 0, data, offset, count);
		return count;
	}

	/** Plays one frame; false when no recorder took it within a second. */
	boolean play(short[] frame) throws InterruptedException {
		next = frame;
		// Waits up to 1000 × 1 ms for a read to take the frame.
		for (int i = 0; next != null; i++) {
			if (i == 1000) {
				next = null;
				return false;
			}
			Thread.sleep(1);
		}
		// The recorder's next read starts only after processAudioFrame has returned.
		int seen = reads;
		while (reads == seen)
			Thread.sleep(1);
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** A frame of a 1 kHz sine tone at 44.1 kHz. */
	static short[] tone(int amplitude) {
		// 4410 samples are 0.1 s at 44.1 kHz, holding 100 cycles of 1 kHz.
		short[] frame = new short[4410];
		for (int i = 0; i < frame.length; i++)
			frame[i] = (short) (amplitude * Math.sin(2 * Math.PI * 1000 * i / 44100));
		return frame;
	}
}
