/*
 * Renders a list of row views into a 1024x1471 PNG. startPrint allocates the bitmap and
 * sendToPrint paints a white background, a title, one text line per filled row and a footer. The
 * image is then written to Cube_Root.png at the external storage root. startPrint returns that
 * path, or null when writing fails with an IOException.
 */
package com.jalnorio.cuberoot.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorio.cuberoot.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PrinterUtils {
	private static int WIDTH = 320;
	private static int CANVAS_WIDTH = 1024;
	private static int CANVAS_HEIGHT = 1471;
	
	
	public static String startPrint(Context context, List<View> lines) {
		String outputFilePath = null;
		Bitmap bmpBase = Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT,
				Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(bmpBase);
		sendToPrint(tempCanvas, context, lines);

		outputFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cube_Root.png";
		boolean error = false;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(outputFilePath);
			bmpBase.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			// Clearing the reference stops the finally block from closing the stream a second
			// time, so it closes only a stream that an exception left open.
			fos = null;
		} catch (IOException e) {
			error = true;
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (error)
			return null;
		else
			return outputFilePath;
	}

	private static void sendToPrint(Canvas canvas, Context context, List<View> lines) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPaint(paint);
		int titleSize = 35, defaultSize = 25, smallSize = 18;
		paint.setColor(Color.BLACK);
		// Title
		paint.setTextSize(titleSize);
		// Text starts at x=320; the title sits at y=60, and the rows begin 50 pixels lower at 110.
		int targetY = 60;
		canvas.drawText(context.getString(R.string.square_root_calculator),
				WIDTH, targetY, paint);

		// List of lines
		paint.setTextSize(defaultSize);
		targetY += 50;
		for (int i = 0; i < lines.size(); i++) {
			targetY = createLine(i + 1, lines.get(i), defaultSize,targetY, paint, canvas);
		}

		// Footer
		paint.setTextSize(smallSize);
		// The footer goes at the y the next row would have used, with no extra gap.
		canvas.drawText("Supported by sponsor.example", WIDTH, targetY, paint);
	}

	private static int createLine(int countLine, View lineRoot, int defaultSize, int targetY, Paint paint, Canvas canvas) {
		EditText parameter = (EditText) lineRoot.findViewById(R.id.edit_root);
		TextView isPerfect = (TextView) lineRoot.findViewById(R.id.small_text);
		TextView result = (TextView) lineRoot.findViewById(R.id.result);
		// Rows whose parameter is empty or exactly "0" are skipped and keep targetY. The number
		// still comes from the list index, so skipping row 2 prints #1 and then #3.
		if (!parameter.getText().toString().equals("0")
				&& !parameter.getText().toString().equals("")) {
			int shiftX = 24;
			String toPrint =  "#" + countLine + " Parameter = " + parameter.getText().toString() + "  Result = " + result.getText().toString();
			if (isPerfect.getVisibility() == View.VISIBLE)
				toPrint += " :" + isPerfect.getText().toString();
			toPrint += ";";
			canvas.drawText(toPrint, WIDTH + shiftX, targetY, paint);
			// Each printed row moves down 50 pixels, twice the default text size of 25.
			targetY += defaultSize * 2;
		}
		return targetY;
	}
}
