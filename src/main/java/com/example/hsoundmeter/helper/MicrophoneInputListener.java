/*
 * Callback that receives each captured frame of 16-bit microphone samples.
 */
package com.example.hsoundmeter.helper;

public interface MicrophoneInputListener {
	public void processAudioFrame(short[] audioFrame);
}
