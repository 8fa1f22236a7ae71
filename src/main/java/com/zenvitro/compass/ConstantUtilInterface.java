package com.zenvitro.compass;

// Constants shared by the compass classes
public interface ConstantUtilInterface {

	// weight of the previous reading in the low-pass filter of the sensors
	float SENSOR_FILTER_ALPHA = 0.9f;

	// smallest change of the north angle (degrees) that is signalled to the fragment
	double MIN_NORTH_ANGLE_CHANGE = 1.0;

	// accelerometer z (m/s2) above which the screen faces up, below its negative the screen faces down
	float SCREEN_FACE_Z_THRESHOLD = 2.0f;

	// what of the message sent by LocationChangedAsyncTask and key of the angle it carries
	int QIBLA_MESSAGE = 3;
	String QIBLA_ANGLE_KEY = "deviceLocation";
}
