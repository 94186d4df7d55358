/*
 * Main menu of the free edition. Each start handler chooses a Free activity, sometimes adding a
 * "GAME" or "index" extra that tells a shared levels or menu screen which game to open. It then
 * plays sounds 1 and 2, starts the activity, and in some handlers calls scrollDown. onCreate sets
 * up analytics, the ad SDK and OMs. Every onResume after the first counts toward a premium-offer
 * dialog, kept in the "PREMIUM_COUNT_PREF" preferences.
 */
package com.drarelin.mathgames.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.drarelin.mathgames.GameMenuActivity;
import com.drarelin.mathgames.Levels2Activity;
import com.drarelin.mathgames.MainActivity;
import com.drarelin.mathgames.NetworkState;
import com.drarelin.mathgames.free.blockdoku.BlockdokuMenuActivityFree;
import com.drarelin.mathgames.free.exercises.ExerciseMainActivityFree;
import com.drarelin.mathgames.free.fifteen.Levels15ActivityFree;
import com.drarelin.mathgames.free.numbermatch.NumberMatchMenuActivityFree;
import com.drarelin.mathgames.free.numbers2048.Menu2048ActivityFree;
import com.drarelin.mathgames.free.pyramid.PyramidLevelsActivityFree;
import com.drarelin.mathgames.free.segment.SegmentLevelActivityFree;
import com.drarelin.mathgames.free.sudoku.SudokuLevelsActivityFree;
import com.drarelin.mathgames.free.sumtable.SumTableLevelsActivityFree;
import com.drarelin.mathgames.free.symmetry.SymmetryMenuActivityFree;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.OMs;

public class MainActivityFree extends MainActivity {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Lets the first onResume after creation pass without counting, so opening the menu does not
     * itself count. A recreated activity skips its first resume again.
     */
    boolean start = true;

    // Shows the premium dialog after enough resumes, but only while a network connection is available
    private void countPremiumDialog(){
        int rateCount = 0;
        SharedPreferences preferences = getSharedPreferences("PREMIUM_COUNT_PREF", MODE_PRIVATE);
        // The counter defaults to 0 when nothing has been stored yet.
        int count  = preferences.getInt("rateCount", rateCount);
        // Trace from 0: the first 26 counted resumes raise the stored value to 26, and the 27th
        // sees 26 > 25. With a connection type other than 0 it shows the dialog and stores 0,
        // restarting the cycle. With type 0 it stores the count unchanged, so every later resume
        // tries again.
        if (count > 25 ) {
            rateCount = new NetworkState().getConnectionType(MainActivityFree.this) != 0 ? 0 : count;
            if(rateCount == 0)     showPremiumDialog();
        }else{
            rateCount = count + 1;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("rateCount", rateCount);
        editor.apply();
    }

    private void showPremiumDialog(){
        Intent intent = new Intent(this, PremiumDialogActivity.class);
        intent.putExtra("mode", 1);
        startActivity(intent);
    }

    @Override
    public void moreAppsClick(View view){
        Intent intent = new Intent(this, MoreAppsActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Called on every creation of this menu, before any game screen builds its own
        // interstitial.
        AdmobInterstitial.initAds(this);
        OMs.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (start){
            start = false;
        }else{
            countPremiumDialog();
        }
    }

    @Override public void startBlockdoku(View v){
        Intent intent;
        intent = new Intent(this, BlockdokuMenuActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startChainGame(View v) {
        Intent intent;
        intent = new Intent(this, Levels2ActivityFree.class);
        // The chain, equation and mental games share Levels2ActivityFree and are told apart by
        // Levels2Activity constants.
        intent.putExtra("GAME", Levels2Activity.CHAIN);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startConfigGame(View v) {
        Intent intent;
        intent = new Intent(this, ConfigGameActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startConnectGame(View v) {
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        // The LevelsActivityFree launchers each pass a distinct number from 0 to 11 as "GAME", so
        // changing one number changes which game that screen receives. This launcher does not call
        // scrollDown.
        intent.putExtra("GAME", 3);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startEquations(View v)  {
        Intent intent;
        intent = new Intent(this, Levels2ActivityFree.class);
        intent.putExtra("GAME", Levels2Activity.EQUATION);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startExercises(View view){
        Intent intent;
        intent = new Intent(this, ExerciseMainActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startFormulaGame(View v) {
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 11);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startGame(View view){
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 1);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    /**
     * No extra is passed, since this levels screen serves only one game.
     */
    @Override public void startGame15(View v) {
        Intent intent;
        intent = new Intent(this, Levels15ActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startGame2048(View v) {
        Intent intent;
        intent = new Intent(this, Menu2048ActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startHurdGame(View view){
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 10);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    // launch long game
    @Override public void startLongGame(View view){
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 0);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    /**
     * The memory blocks, rotate and which-is-new games share GameMenuActivityFree and are selected
     * by the "index" extra.
     */
    @Override public void startMemoryBlocksGames(View view) {
        Intent intent = new Intent(this, GameMenuActivityFree.class);
        intent.putExtra("index", GameMenuActivity.MEMORY_BLOCKS);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startMemoryGame(View v) {
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 6);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startMental(View v) {
        Intent intent;
        intent = new Intent(this, Levels2ActivityFree.class);
        intent.putExtra("GAME", Levels2Activity.MENTAL);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    // launch More or Less function
    @Override public void startMoreLess(View view){
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 9);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startMultiplayerGame(View v) {
        Intent intent;
        intent = new Intent(this, MultiplayerActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    /**
     * Like the other single-game menus, this starts its own activity with no extra and no
     * scrollDown.
     */
    @Override public void startNumberMatch(View v) {
        Intent intent;
        intent = new Intent(this, NumberMatchMenuActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    // launch Puzzle game function
    @Override public void startPuzzle(View view){
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 4);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startPyramid(View v) {
        Intent intent;
        intent = new Intent(this, PyramidLevelsActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startRotateGame(View v)  {
        Intent intent = new Intent(this, GameMenuActivityFree.class);
        intent.putExtra("index", GameMenuActivity.ROTATE);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startSegmentGame(View v) {
        Intent intent;
        intent = new Intent(this, SegmentLevelActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    /**
     * Unlike the game launchers it plays sound 3 alone and starts settings for a result with
     * request code 123.
     */
    @Override public void startSettings(View view){
        Intent intent;
        intent = new Intent(this, GameSettingsActivityFree.class);
        sound.play(3);
        startActivityForResult(intent, 123);
    }

    // launch Signs Puzzle function
    @Override public void startSignsPuzzle(View view){
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 7);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startSortGame(View v) {
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 5);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startSudoku(View v) {
        Intent intent;
        intent = new Intent(this, SudokuLevelsActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startSumTable(View v) {
        Intent intent;
        intent = new Intent(this, SumTableLevelsActivityFree.class);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    @Override public void startSymmetryGame(View v) {
        Intent intent;
        intent = new Intent(this, SymmetryMenuActivityFree.class);

        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }

    /**
     * These last two launchers also skip scrollDown, as do the other LevelsActivityFree entries
     * except sort, memory and formula.
     */
    @Override public void startTrainTimeless(View v) {
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 2);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    @Override public void startTrueFalse(View v) {
        Intent intent;
        intent = new Intent(this, LevelsActivityFree.class);
        intent.putExtra("GAME", 8);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
    }

    /**
     * Uses the same shared menu as memory blocks, with the WHICH_IS_NEW index.
     */
    @Override public void startWhichNewGame(View v) {
        Intent intent = new Intent(this, GameMenuActivityFree.class);
        intent.putExtra("index", GameMenuActivity.WHICH_IS_NEW);
        sound.play(1);
        sound.play(2);
        startActivity(intent);
        scrollDown();
    }
}
