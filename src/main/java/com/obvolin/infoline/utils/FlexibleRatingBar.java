/*
 * Draws a RatingBar as a row of filled, outlined polygons (or circles) in place of the stock star
 * drawable. The constructors read colors, vertex count, rotation and stroke width from XML through
 * readAttributes, and the public setters overwrite the same fields, which are read at the next
 * draw. onMeasure has to run before onDraw, since it fixes starSize and, when no width was given,
 * the stroke width. Each onDraw rebuilds the fill shader and the star path in shared fields
 * (starPath, pathBounds, matrix, shaderBitmap), then moves that one path into every slot and draws
 * fill and outline there.
 */
package com.obvolin.infoline.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.obvolin.infoline.R;

public class FlexibleRatingBar extends AppCompatRatingBar {
    /**
     * Last bitmap built by createRatingShader or joinBitmaps; a new one replaces it on every draw.
     */
    public Bitmap shaderBitmap;
    /**
     * Outline and fill colors are packed ARGB ints; these defaults match the ones readAttributes
     * falls back to, and XML values replace them in the constructors.
     */
    public int colorOutlineOn = Color.rgb(17,17,17);
    public int colorOutlineOff = Color.rgb(97,97,97);
    public int colorOutlinePressed = Color.rgb(255,183,77);
    public int colorFillOn = Color.rgb(255,152,0);
    public int colorFillOff = Color.TRANSPARENT;
    public int colorFillPressedOn = Color.rgb(255,183,77);
    public int colorFillPressedOff = Color.TRANSPARENT;
    /**
     * Number of outer points; 0 draws a circle instead (see buildStarPath).
     */
    public int polygonVertices = 5;
    /**
     * Rotation in degrees passed to Matrix.preRotate; 0 skips the scale-and-rotate step in onDraw.
     */
    public int polygonRotation = 0;
    /**
     * Outline width in pixels; a negative value, the XML default of -1, makes onMeasure derive it
     * from starSize.
     */
    public int strokeWidth;
    /**
     * Side of the square each star path is built in, set by onMeasure with the stroke width
     * already taken off.
     */
    public float starSize;

    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();

    public Path starPath = new Path();

    /**
     * Temporary rectangle to hold the star path's bounds.
     */
    public final RectF pathBounds = new RectF();

    /**
     * Matrix for scaling and rotating the star path.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Star interior angle modifier used to build the star path: the outer radius
     * divided by this value gives the inner radius.
     */
    public float interiorAngleModifier = 2.2f;

    /**
     * Pixels per dp, used by onMeasure to give each star 50 dp of preferred width.
     */
    public final float density;

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super() and the field initializers, so XML values override the field
        // defaults; initPaints then reads the strokeWidth just loaded.
        readAttributes(context, attrs);
        initPaints();

        density = getResources().getDisplayMetrics().density;
    }

    public final void initPaints() {
        fillPaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both shaders are built every frame because the split point depends on the current rating
        // and width; only one of them is used.
        BitmapShader shader = createRatingShader(colorFillOn, colorFillOff);
        BitmapShader pressedShader = createRatingShader(colorFillPressedOn, colorFillPressedOff);

        // Apply the appropriate shader.
        if (isPressed()) {
            fillPaint.setShader(pressedShader);
        } else {
            fillPaint.setShader(shader);
        }
        // Re-applied because onMeasure or setStrokeWidth may have changed strokeWidth since
        // initPaints ran.
        strokePaint.setStrokeWidth(strokeWidth);

        // buildStarPath appends to starPath and returns that same object, so the rewind keeps
        // segments from the previous frame from piling up.
        starPath.rewind();
        starPath = buildStarPath(starSize, polygonVertices);

        if (polygonRotation != 0) {
            // Scales the path so its larger side, measured before rotating, ends up about
            // starSize/1.15, leaving room for the rotated bounds to grow. For a five-point star
            // with starSize 94 the wider side is about 89 px, so the scale is 94/(89*1.15), about
            // 0.92. Because setScale is followed by preRotate, points are rotated about the origin
            // first and then scaled; the offset in the loop recenters the result anyway.
            starPath.computeBounds(pathBounds, true);

            final float maxDimension = Math.max(pathBounds.height(), pathBounds.width());
            matrix.setScale(starSize / (maxDimension * 1.15f), starSize / (maxDimension * 1.15f));
            matrix.preRotate(polygonRotation);

            starPath.transform(matrix);
        }

        for (int star = 0; star < getNumStars(); star++) {
            // Apply the outline color depending on whether or not the current star is active.
            if (isPressed()) {
                strokePaint.setColor(colorOutlinePressed);
            } else {
                boolean isStarActive = star < getRating();
                strokePaint.setColor(isStarActive ? colorOutlineOn : colorOutlineOff);
            }

            // Move the star path to the center of its slot.
            starPath.computeBounds(pathBounds, true);
            starPath.offset(
                    ((star + 0.5f) * getWidth() / getNumStars()) - pathBounds.centerX(),
                    (getHeight() / 2) - pathBounds.centerY());
            // The fill shader spans the whole view in canvas coordinates, so each star gets the
            // fill color only on the part left of the rating boundary.
            canvas.drawPath(starPath, fillPaint);
            canvas.drawPath(starPath, strokePaint);
        }
    }


    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is 50 dp per star; for example 5 stars at density 2 give 500 px.
        int desiredWidth = (int) (50 * density * getNumStars());

        int widthMode       = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize       = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode      = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize      = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            desiredWidth = Math.min(desiredWidth, widthSize);
        }

        // Unless the height is fixed, it defaults to one slot width, capped by an AT_MOST limit:
        // 500 px over 5 stars gives 100 px.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(heightSize, desiredWidth / getNumStars());
            } else {
                heightSize = desiredWidth / getNumStars();
            }
        }

        // The star fits the smaller of height and slot width. With an automatic stroke of 100/15 =
        // 6 px (cut to int), a 100 px star becomes 94 px. Once set, strokeWidth is no longer
        // negative, so later measures keep it.
        starSize = Math.min(heightSize, desiredWidth / getNumStars());

        if (strokeWidth < 0) { // If not explicitly set, set the stroke width automatically.
            strokeWidth = (int) (starSize / 15f);
        }

        starSize = starSize - strokeWidth;

        setMeasuredDimension(desiredWidth, heightSize);
    }

    /**
     * Build a Path with a number of vertices. If the  vertex number is set to 0, the method will return a path
     * shaped like a circle.
     *
     * @param radius Size of the star in pixels
     * @param vertices Number of vertices making up the star.
     * @return the star path
     */
    public final Path buildStarPath(float radius, int vertices) {
        // The circle is drawn in a radius-by-radius square, so radius acts as a diameter here, as
        // it does in the polygon branch below.
        if (vertices == 0) {
            starPath.addOval(new RectF(0, 0, radius, radius), Path.Direction.CW);
            starPath.close();
            return starPath;
        }

        // internalRadius is both the outer radius and the center coordinate, so the shape fills
        // the square from 0 to radius; dividing by interiorAngleModifier gives the inner radius.
        float internalRadius = radius / 2f;
        float internalRadiusInternal = internalRadius / interiorAngleModifier;
        float verticeAngleInRadians = (float) Math.toRadians(360f / vertices);

        // Angles are measured from straight up and x uses minus sine, so points run
        // counterclockwise from the top center (internalRadius, 0), where moveTo starts. For 5
        // vertices the step is 72 degrees and each inner vertex lies 36 degrees past its outer
        // one.
        starPath.setFillType(Path.FillType.EVEN_ODD);
        starPath.moveTo(internalRadius, 0);

        for (double angle = 0; angle < (float) (Math.PI * 2); angle += verticeAngleInRadians) {
            // Outer vertex.
            starPath.lineTo(
                    (float) (internalRadius - internalRadius * Math.sin(angle)),
                    (float) (internalRadius - internalRadius * Math.cos(angle)));

            // Inner vertex, halfway to the next outer one.
            starPath.lineTo(
                    (float) (internalRadius
                            - internalRadiusInternal
                            * Math.sin(angle + verticeAngleInRadians/2)),
                    (float) (internalRadius
                            - internalRadiusInternal
                            * Math.cos(angle + verticeAngleInRadians/2)));
        }

        starPath.close();
        return starPath;
    }

    /**
     *
     * @param fillColor Color to use as fill color
     * @param emptyColor Color for the empty spaces behind fill color.
     * @return The shader
     */
    public final BitmapShader createRatingShader(int fillColor, int emptyColor) {

        // Pixel column where the fill ends: rating 2.5 with width 500 and 5 stars gives 250; the
        // cast cuts any fraction toward zero.
        int ratingWidth = (int)(getRating() * getWidth() / getNumStars());

        // Bitmap.createBitmap needs a positive width, so two parts are built only when both sides
        // are nonempty; otherwise one full-width bitmap takes the empty color when nothing is
        // filled and the fill color when the whole width is.
        if (ratingWidth > 0 && getWidth()-ratingWidth > 0) {
            Bitmap fillBitmap = Bitmap.createBitmap(ratingWidth, getHeight(), Bitmap.Config.ARGB_8888);
            fillBitmap.eraseColor(fillColor);

            Bitmap emptyBitmap = Bitmap.createBitmap(getWidth()-ratingWidth, getHeight(), Bitmap.Config.ARGB_8888);
            emptyBitmap.eraseColor(emptyColor);

            shaderBitmap = joinBitmaps(fillBitmap, emptyBitmap);
        } else {
            shaderBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            shaderBitmap.eraseColor(ratingWidth <= 0 ? emptyColor : fillColor);
        }

        return new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * Same setup as the two-argument constructor, after passing defStyleAttr to the superclass.
     */
    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
        density = getResources().getDisplayMetrics().density;
    }

    /**
     *
     * @param first The first bitmap
     * @param second The second bitmap
     * @return The result of spatially combining the given bitmaps, laying them both out side by side
     */
    public final Bitmap joinBitmaps(Bitmap first, Bitmap second) {
        // The height comes from first alone, and createRatingShader passes two bitmaps of equal
        // height; second is drawn at x = first's width so the parts meet without gap or overlap.
        int width = first.getWidth() + second.getWidth();
        int height = first.getHeight();

        // Also stored in the shaderBitmap field, which createRatingShader then sets to this same
        // result.
        shaderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(shaderBitmap);

        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, first.getWidth(), 0, null);

        return shaderBitmap;
    }

    /**
     * Parse the XML attributes and interpret them.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Colors are read as integers and strokeWidth as a dimension in pixels cut to int, with -1
        // meaning automatic width. recycle sits in finally so the TypedArray is returned even if a
        // read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.FlexibleRatingBar, 0, 0);
        try {
            // Start with the stroke colors.
            colorOutlineOn = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorOutlineOn, Color.rgb(17, 17, 17));
            colorOutlineOff = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorOutlineOff, Color.rgb(97, 97, 97));
            colorOutlinePressed = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorOutlinePressed, Color.rgb(255, 183, 77));

            // Now the fill colors.
            colorFillOn = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorFillOn, Color.rgb(255, 152, 0));
            colorFillOff = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorFillOff, Color.TRANSPARENT);

            // Finally the pressed colors.
            colorFillPressedOn = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorFillPressedOn, Color.rgb(255, 183, 77));
            colorFillPressedOff = attributes.getInteger(
                    R.styleable.FlexibleRatingBar_colorFillPressedOff, Color.TRANSPARENT);

            // The polygonVertices and polygonRotation.
            polygonVertices = attributes.getInteger(R.styleable.FlexibleRatingBar_polygonVertices, 5);
            polygonRotation = attributes.getInteger(R.styleable.FlexibleRatingBar_polygonRotation, 0);

            strokeWidth = (int)attributes.getDimension(R.styleable.FlexibleRatingBar_strokeWidth,-1);

        } finally {
            attributes.recycle();
        }


    }

    /**
     * Each setter only stores its value; the change shows at the next onDraw, and a new
     * strokeWidth also feeds the next onMeasure.
     */
    public void setColorOutlineOn(int colorOutlineOn) {
        this.colorOutlineOn = colorOutlineOn;
    }

    public void setColorOutlineOff(int colorOutlineOff) {
        this.colorOutlineOff = colorOutlineOff;
    }

    public void setColorOutlinePressed(int colorOutlinePressed) {
        this.colorOutlinePressed = colorOutlinePressed;
    }

    public void setColorFillOn(int colorFillOn) {
        this.colorFillOn = colorFillOn;
    }

    public void setColorFillOff(int colorFillOff) {
        this.colorFillOff = colorFillOff;
    }

    public void setColorFillPressedOn(int colorFillPressedOn) {
        this.colorFillPressedOn = colorFillPressedOn;
    }

    public void setColorFillPressedOff(int colorFillPressedOff) {
        this.colorFillPressedOff = colorFillPressedOff;
    }

    public void setPolygonVertices(int polygonVertices) {
        this.polygonVertices = polygonVertices;
    }

    public void setPolygonRotation(int polygonRotation) {
        this.polygonRotation = polygonRotation;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setInteriorAngleModifier(float interiorAngleModifier) {
        this.interiorAngleModifier = interiorAngleModifier;
    }
}
