package valrarix._engine30;

/**
 * The surroundings that SceneObjectList.applySkybox hands each object; nothing here draws one.
 */
public class Skybox {
}
